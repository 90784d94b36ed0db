/*
 * Drives MainActivity under Robolectric through the search screen: typing and clearing queries,
 * reading result rows, toggling a row's follow switch with its confirmation dialog, and picking a
 * search language from a popup. StandIn.start runs once for the class, so App's API clients point
 * at the StandIn server, and Screens.startClean runs before each test. The single test is one
 * ordered scenario in which each step checks the follow state, list order or language left by the
 * step before, so the steps cannot be reordered or split without rebuilding that state.
 */
package app.series.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.ui.decoration.ListState;
import app.ui.list.SeriesSearchAdapter;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/** Job: search shows and follow them from the results, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchSeriesFragmentTest {
    /**
     * Id of the show titled "The Quiet Orbit", the second "quiet" result; it is checked through
     * SeriesManager and the show DAO after each toggle.
     */
    private static final long ORBIT = 910002;

    @BeforeClass
    public static void server() {
        // Runs before Robolectric creates App for any test in this class, so the app's clients
        // read the system properties StandIn sets.
        StandIn.start();
    }

    @Before
    public void noShowFollowed() {
        Screens.startClean();
    }

    @Test
    public void searchFollowUnfollowAndNoMatch() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            SeriesManager manager = App.Companion.getSeriesManager();

            // a query cleared before its answer shows nothing; typed again, it is searched again
            SearchSeriesFragment cleared = Screens.awaitShown(activity, SearchSeriesFragment.class);
            // Setting and then clearing the text in the same turn of the looper leaves no query,
            // so the test expects the "harbour" search to be dropped rather than answered.
            cleared.mSearchLayout.queryInput.setText("harbour");
            cleared.mSearchLayout.queryInput.setText("");
            // Waits three seconds of wall-clock time so that a delayed search, had one been kept,
            // would have answered before the hint state is checked.
            long end = System.currentTimeMillis() + 3000;
            Screens.await(() -> System.currentTimeMillis() > end);
            assertEquals(ListState.HINT, cleared.visibleView);
            // Searching the same text again still returns its single result, so the cleared query
            // does not block a repeat.
            assertEquals(1, Screens.search(activity, "harbour").mAdapter.getItemCount());

            SearchSeriesFragment search = Screens.search(activity, "quiet");
            RecyclerView list = search.getBinding().recyclerView;
            assertEquals(2, list.getAdapter().getItemCount());
            // Row 0 is the first adapter position; its concatenated texts must hold both the title
            // and the rating 7.9.
            String first = Screens.texts(Screens.row(list, 0));
            assertTrue(first, first.contains("Quiet Harbour Bells") && first.contains("7.9"));

            // the follow switch follows the show and stores it; followed shows come first
            toggle(list, 1, true);
            assertTrue(manager.isFollowing(ORBIT));
            // Polled rather than asserted at once, because the show is written to the database off
            // the main thread.
            Screens.await(() -> Screens.onIo(() -> SeriesDatabase.instance.showDao().getShow(ORBIT)) != null);
            // The same RecyclerView is reused, so after this search the followed show is expected
            // at row 0, ahead of "Quiet Harbour Bells".
            Screens.search(activity, "Quiet");
            assertTrue(Screens.texts(Screens.row(list, 0)).contains("The Quiet Orbit"));

            // switching it off asks first: Cancel keeps the show, OK unfollows it
            toggle(list, 0, false);
            // Cancel in the confirmation dialog leaves the show followed, so the same row is
            // toggled off again below.
            Screens.confirm(activity, false);
            assertTrue(manager.isFollowing(ORBIT));
            toggle(list, 0, false);
            Screens.confirm(activity, true);
            assertFalse(manager.isFollowing(ORBIT));
            // After OK the row's switch must end unchecked as well as the manager's state.
            assertFalse(holder(list, 0).binding.followSwitch.isChecked());
            Screens.await(() -> Screens.onIo(() -> SeriesDatabase.instance.showDao().getShow(ORBIT)) == null);

            // a language picked from the list is kept and searched again
            search.mSearchLayout.languageText.performClick();
            // Clearing mState lets the wait below see only the state reached by the search the
            // language change starts, not the CONTENT left by the last search.
            search.mSearchLayout.mState = null;
            ListView languages = listIn(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView());
            // Picks position 1 of the language popup, expected to store "ru" and label the button
            // "RU".
            languages.performItemClick(null, 1, 1);
            Screens.await(() -> search.mSearchLayout.mState == ListState.CONTENT);
            assertEquals("ru", Hawk.get("SEARCH_LANGUAGE"));
            assertEquals("RU", search.mSearchLayout.languageText.getText().toString());
            assertTrue(Screens.texts(Screens.layout(list)).contains("Колокола тихой гавани"));

            // no match: the API answers an empty page and the list shows the empty state
            Screens.search(activity, "no such show");
            // The empty page from the API gives the EMPTY state and no rows.
            assertEquals(ListState.EMPTY, search.visibleView);
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    /**
     * Descends through each first child until it reaches a ListView; the popup's list is expected
     * somewhere on that first-child path.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        return listIn(((ViewGroup) view).getChildAt(0));
    }

    /**
     * Screens.row runs first so the row is laid out; findViewHolderForAdapterPosition finds a
     * holder only for laid-out rows.
     */
    private static SeriesSearchAdapter.SeriesViewHolder holder(RecyclerView list, int position) {
        Screens.row(list, position);
        return (SeriesSearchAdapter.SeriesViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** A user's tap on the follow switch of a row. */
    private static void toggle(RecyclerView list, int position, boolean on) {
        // Passes the state the switch should end in; whether it sticks depends on the confirmation
        // that follows when turning off.
        Screens.press(holder(list, position).binding.followSwitch, on);
    }
}
