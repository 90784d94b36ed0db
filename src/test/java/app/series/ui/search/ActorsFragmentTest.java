package app.series.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.decoration.ListState;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/** Job: a show's cast (SeriesActorsFragment) and an episode's guest stars (ActorsFragment). */
@RunWith(RobolectricTestRunner.class)
public class ActorsFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void noShowFollowed() {
        Screens.startClean();
    }

    @Test
    public void seriesCastInOrderAndGuestStars() {
        // try-with-resources closes the controller even when an assertion fails, so the next test
        // gets a new activity.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            SeriesInfoFragment info = Screens.openShow(activity, "harbour");

            // the cast line opens the cast: most episodes first, each with its characters
            info.getBinding().castText.performClick();
            SeriesActorsFragment cast = Screens.awaitShown(activity, SeriesActorsFragment.class);
            String rows = Screens.texts(Screens.layout(cast.getBinding().actorsList));
            // Each actor's row comes before their character's name; Greta Holm's two characters
            // follow her in this order.
            assertInOrder(rows, "Mira Castellane", "Elsie Rook", "Tomas Vey", "Harbourmaster Pell", "Greta Holm",
                    "Widow Grane", "Young Grane");

            // an episode's guest stars, under the episode's name
            activity.getOnBackPressedDispatcher().onBackPressed();
            // Runs the pending Back so the details screen is resumed before it is awaited.
            shadowOf(Looper.getMainLooper()).idle();
            info = Screens.awaitShown(activity, SeriesInfoFragment.class);
            EpisodeInfoFragment episode = Screens.openEpisode(activity, info, "Season 1", "Low Tide");
            assertTrue(Screens.texts(episode.requireView()).contains("Lena Fiske"));
            episode.getBinding().showAllView.performClick();
            ActorsFragment guests = Screens.awaitShown(activity, ActorsFragment.class);
            assertInOrder(Screens.texts(Screens.layout(guests.getBinding().actorsList)), "Low Tide", "Lena Fiske",
                    "Customs Officer");

            // an episode without guest stars shows the empty state
            activity.getOnBackPressedDispatcher().onBackPressed();
            // The first Back leaves the guest list for the episode screen and the second returns
            // to the show's details.
            activity.getOnBackPressedDispatcher().onBackPressed();
            info = Screens.awaitShown(activity, SeriesInfoFragment.class);
            Screens.openEpisode(activity, info, "Season 2", "The Second Bell").getBinding().showAllView.performClick();
            assertEquals(ListState.EMPTY, Screens.awaitShown(activity, ActorsFragment.class).visibleView);
        }
    }

    @Test
    public void castThatFailsToLoadShowsTheError() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            SearchSeriesFragment search = Screens.awaitShown(activity, SearchSeriesFragment.class);
            // a show the API does not know: its cast request fails
            SeriesActorsFragment cast = new SeriesActorsFragment();
            // The screen takes its show id from the "ID" argument, which is set here before it is
            // shown.
            cast.requireArguments().putLong("ID", 919999L);
            search.showFragment(cast, true);
            Screens.awaitShown(activity, SeriesActorsFragment.class);
            // the first answer can land within the screen's entry transition: pull to refresh once it is over
            long end = System.currentTimeMillis() + 1000;
            Screens.await(() -> System.currentTimeMillis() > end && !cast.getBinding().refreshLayout.isRefreshing());
            cast.loadActors(false);
            Screens.await(() -> !cast.getBinding().refreshLayout.isRefreshing());
            // R.string.error_common is the text that is expected once the failed load has ended.
            assertTrue(Screens.texts(cast.requireView()).contains(cast.getString(R.string.error_common)));
        }
    }

    /**
     * Each part is searched from the index where the previous one was found. For text "A\nB\n"
     * with parts "A","B", A is found at 0 and B at 2, so the check passes. With parts "B","A", B
     * is found at 2, then the search for A from 2 returns -1 and the assertion fails.
     */
    private static void assertInOrder(String text, String... parts) {
        int at = 0;
        for (String part : parts) {
            at = text.indexOf(part, at);
            assertTrue(part + " in order in " + text, at >= 0);
        }
    }
}
