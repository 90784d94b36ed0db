package app.series.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.databinding.CheckBoxItemBinding;
import app.databinding.DialogBinding;
import app.databinding.EpisodeBinding;
import app.databinding.EpisodeStatsBinding;
import app.databinding.SeriesItemBindingBase;
import app.databinding.FilterBarBinding;
import app.databinding.SeasonCardBinding;
import app.databinding.SortDialogBinding;
import app.model.series.EpisodeItem;
import app.model.series.SeasonItem;
import app.model.series.SeriesItem;
import app.model.series.episode.Episode;
import app.permission.dialog.ConfirmationDialogFragment;
import app.permission.dialog.SeriesActionsDialogFragment;
import app.permission.dialog.SortOrderDialog;
import app.ui.list.SeriesAdapter;
import app.ui.list.SeriesListAdapter;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/**
 * The followed shows' screens from MainActivity, against the stand-in server, Room and Hawk:
 * the list with its sort order and quick actions, a show's seasons checklist, the recent and
 * upcoming episode tabs, and a show's notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class FollowedShowsTest {
    /** "Quiet Harbour Bells": 6 episodes, S2E2 "Dead Calm" aired 3 days ago, S2E3 "Undertow" airs in 2 days. */
    static final long HARBOUR = 910001L;
    /** "The Quiet Orbit": 4 episodes, S2E1 "Echo" aired 10 days ago, S2E2 "Handshake" airs in 9 days. */
    static final long ORBIT = 910002L;

    private SeriesManager manager;
    private SeriesDatabase db;
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    /** App keeps SeriesManager and its database for the JVM: start from the two shows just followed. */
    @Before
    public void followTwoShowsAndStart() {
        manager = Screens.startClean();
        db = manager.database;
        manager.follow(HARBOUR, null, null);
        manager.follow(ORBIT, null, null);
        Screens.await(() -> loaded(HARBOUR, 3) && loaded(ORBIT, 2));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Later test classes in this JVM get the same SeriesManager: leave nothing followed. */
    @After
    public void closeAndUnfollow() {
        controller.close();
        Screens.startClean();
    }

    @Test
    public void followedShowsAreListedAndReSorted() {
        EpisodesTableFragment table = page("f0");
        Screens.await(() -> rows(table).equals(Arrays.asList("Quiet Harbour Bells 0", "The Quiet Orbit 0")));

        binding(row(table, 0), FilterBarBinding.class).sortButton.performClick();
        SortDialogBinding sort = binding(dialog(SortOrderDialog.class).requireDialog().getWindow().getDecorView(), SortDialogBinding.class);
        sort.sortUnwatchedAscOption.performClick();
        sort.okButton.performClick();

        // the fewest episodes left first: 4 of The Quiet Orbit, then 6
        Screens.await(() -> rows(table).equals(Arrays.asList("The Quiet Orbit 0", "Quiet Harbour Bells 0")));
    }

    @Test
    public void quickActionsMarkWatchedAndStopFollowing() {
        EpisodesTableFragment table = page("f0");
        Screens.await(() -> rows(table).size() == 2);

        quickActions(table, "The Quiet Orbit").markWatchedView.performClick();
        // the three aired episodes are marked, the one still to come is not
        Screens.await(() -> rows(table).equals(Arrays.asList("Quiet Harbour Bells 0", "The Quiet Orbit 3")));

        quickActions(table, "Quiet Harbour Bells").stopFollowingView.performClick();
        binding(dialog(ConfirmationDialogFragment.class).requireDialog().getWindow().getDecorView(), DialogBinding.class)
                .positiveButton.performClick();
        Screens.await(() -> rows(table).equals(Collections.singletonList("The Quiet Orbit 3")));
        assertTrue(!manager.isFollowing(HARBOUR) && manager.isFollowing(ORBIT));
    }

    @Test
    public void seasonsChecklistTicksAnEpisodeAndMarksASeason() {
        EpisodesTableFragment table = page("f0");
        Screens.await(() -> rows(table).size() == 2);
        binding(row(table, index(table, "The Quiet Orbit")), SeriesItemBindingBase.class).posterView.performClick();
        SeasonsFragment seasons = shown(SeasonsFragment.class);
        RecyclerView list = seasons.getBinding().recyclerView;
        SeriesListAdapter adapter = (SeriesListAdapter) list.getAdapter();
        Screens.await(() -> adapter.getSeasons().size() == 2);

        // season 1 expands into its episodes; "Spare Parts" gets ticked
        binding(seasonRow(list, 1), SeasonCardBinding.class).posterImage.performClick();
        CheckBoxItemBinding spareParts = binding(Screens.row(list, position(adapter, "Spare Parts")), CheckBoxItemBinding.class);
        spareParts.checkBox.setPressed(true);
        spareParts.checkBox.performClick();
        Screens.await(() -> watched(ORBIT, 1).equals(Arrays.asList(false, true)));

        // season 2's quick actions mark its aired episode watched
        binding(seasonRow(list, 2), SeasonCardBinding.class).infoLayout.performClick();
        binding(dialog(SeriesActionsDialogFragment.class).requireView(), EpisodeStatsBinding.class).markWatchedView.performClick();
        Screens.await(() -> watched(ORBIT, 2).equals(Arrays.asList(true, false)));
        Screens.await(() -> adapter.getSeasons().get(0).getWatchedCount() == 1 && adapter.getSeasons().get(1).getWatchedCount() == 1);
    }

    @Test
    public void recentAndUpcomingTabsListEpisodesAndOpenDetails() {
        MainFragment main = shown(MainFragment.class);
        assertEquals("Recent", String.valueOf(main.getBinding().tabs.getTabAt(1).getText()));
        main.getBinding().tabs.getTabAt(1).select();
        EpisodesFragment recent = page("f1");
        Screens.await(() -> episodes(recent).equals(Arrays.asList("Dead Calm", "Echo")));
        EpisodeBinding deadCalm = binding(recent.getBinding().itemList.findViewHolderForAdapterPosition(0).itemView, EpisodeBinding.class);
        deadCalm.watchedCheckBox.setPressed(true);
        deadCalm.watchedCheckBox.performClick();
        Screens.await(() -> watched(HARBOUR, 2).equals(Arrays.asList(false, true, false)));

        main.getBinding().tabs.getTabAt(2).select();
        EpisodesFragment upcoming = page("f2");
        Screens.await(() -> episodes(upcoming).equals(Arrays.asList("Undertow", "Handshake")) && upcoming.isResumed());
        upcoming.getBinding().itemList.findViewHolderForAdapterPosition(0).itemView.performClick();

        // the episode's details, loaded by its numbers: name, overview (none yet), crew; its switch marks it watched
        EpisodeInfoFragment info = shown(EpisodeInfoFragment.class);
        Screens.await(() -> Screens.texts(info.requireView()).contains("Undertow"));
        String screen = Screens.texts(info.requireView());
        assertTrue(screen, screen.contains(info.getString(R.string.series_info_no_overview))
                && screen.contains("Ilya Brandt") && screen.contains("Ada Linwood"));
        Screens.press(info.getBinding().watchedSwitch, true);
        Screens.await(() -> watched(HARBOUR, 2).equals(Arrays.asList(false, true, true)));
        // the tab left is kept for the next time the tabs are shown
        assertEquals(Integer.valueOf(2), Hawk.get("SELECTED_TAB"));
    }

    @Test
    public void notesAreSavedWhenLeftAndShownAgain() {
        EpisodesTableFragment table = page("f0");
        Screens.await(() -> rows(table).size() == 2);
        quickActions(table, "Quiet Harbour Bells").notesView.performClick();
        SeriesNotesFragment notes = shown(SeriesNotesFragment.class);
        Screens.await(() -> notes.getBinding().notesText.hasFocus());
        assertEquals("Quiet Harbour Bells", notes.getBinding().title);

        notes.getBinding().notesText.setText("Watch the pier scene again");
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        Screens.await(() -> "Watch the pier scene again".equals(Screens.onIo(() -> db.seriesNoteDao().getSeriesWithNotes(HARBOUR)).getNotes()));

        // the main screen shown again has one set of pages: the action opens one screen, one Back returns
        EpisodesTableFragment shownTable = page("f0");
        Screens.await(() -> rows(shownTable).size() == 2);
        quickActions(shownTable, "Quiet Harbour Bells").notesView.performClick();
        SeriesNotesFragment again = shown(SeriesNotesFragment.class);
        Screens.await(() -> "Watch the pier scene again".equals(String.valueOf(again.getBinding().notesText.getText())));
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        shown(MainFragment.class);
        assertEquals("Watch the pier scene again", Screens.onIo(() -> db.seriesNoteDao().getSeriesWithNotes(HARBOUR)).getNotes());
    }

    @Test
    public void screensTurnedBeforeTheirLoadEndsKeepTheNoteAndStayUp() {
        manager.saveNotes(HARBOUR, "Bring a scarf");
        Screens.await(() -> Screens.onIo(() -> db.seriesNoteDao().getSeriesWithNotes(HARBOUR)).getNotes() != null);

        // a failure on a background thread ends the app on a device
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        SeriesNotesFragment notes;
        try {
            // the cast and the seasons look up the show's banner, the notes screen the stored note
            quickActions(page("f0"), "Quiet Harbour Bells").actorsView.performClick();
            turnAtOnce(SeriesActorsFragment.class);
            EpisodesTableFragment table = page("f0");
            binding(row(table, index(table, "Quiet Harbour Bells")), SeriesItemBindingBase.class).posterView.performClick();
            turnAtOnce(SeasonsFragment.class);
            quickActions(page("f0"), "Quiet Harbour Bells").notesView.performClick();
            notes = turnAtOnce(SeriesNotesFragment.class);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);

        Screens.await(() -> "Bring a scarf".equals(String.valueOf(notes.getBinding().notesText.getText())));
        assertEquals("Bring a scarf", Screens.onIo(() -> db.seriesNoteDao().getSeriesWithNotes(HARBOUR)).getNotes());
    }

    // ---- helpers: the app as shown ----

    /**
     * Runs the main looper a task at a time until the screen has its view, then turns the device at once (the view
     * is destroyed before its load ends), lets that load end and returns the screen shown again. Back from it when
     * it is not the last.
     */
    private <T extends Fragment> T turnAtOnce(Class<T> type) {
        for (int i = 0; !type.isInstance(Screens.shown(controller.get())) || Screens.shown(controller.get()).getView() == null; i++) {
            assertTrue(type.getSimpleName() + " is not shown", i < 1000);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        controller.recreate();
        long end = System.currentTimeMillis() + 1000;
        Screens.await(() -> System.currentTimeMillis() > end);
        T shown = shown(type);
        if (type != SeriesNotesFragment.class) {
            controller.get().getOnBackPressedDispatcher().onBackPressed();
        }
        return shown;
    }

    /** The page of MainFragment's pager with the given tag ("f" + position) whose view is on screen. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(String tag) {
        MainFragment main = shown(MainFragment.class);
        Screens.await(() -> {
            Fragment page = main.getChildFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null && page.getView().isAttachedToWindow();
        });
        return (T) main.getChildFragmentManager().findFragmentByTag(tag);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        return Screens.awaitShown(controller.get(), type);
    }

    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T dialog(Class<T> type) {
        Screens.await(() -> {
            Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag(type.getCanonicalName());
            return dialog != null && dialog.isResumed();
        });
        return (T) controller.get().getSupportFragmentManager().findFragmentByTag(type.getCanonicalName());
    }

    /** Shows as listed: name and watched count, below the filter row. */
    private static List<String> rows(EpisodesTableFragment table) {
        List<String> rows = new ArrayList<>();
        for (SeriesAdapter.Item item : table.mAdapter.items) {
            SeriesItem show = item.getSeriesItem();
            if (show != null) {
                rows.add(show.getSeriesName() + " " + show.getWatchedCount());
            }
        }
        return rows;
    }

    private static int index(EpisodesTableFragment table, String name) {
        for (int i = 0; i < table.mAdapter.items.size(); i++) {
            SeriesItem show = table.mAdapter.items.get(i).getSeriesItem();
            if (show != null && name.equals(show.getSeriesName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static View row(EpisodesTableFragment table, int position) {
        return Screens.row(table.getBinding().itemList, position);
    }

    /** Taps the show's row and returns the quick actions it opens. */
    private EpisodeStatsBinding quickActions(EpisodesTableFragment table, String name) {
        binding(row(table, index(table, name)), SeriesItemBindingBase.class).headerLayout.performClick();
        return binding(dialog(SeriesActionsDialogFragment.class).requireView(), EpisodeStatsBinding.class);
    }

    private View seasonRow(RecyclerView list, int number) {
        SeriesListAdapter adapter = (SeriesListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.items.size(); i++) {
            SeasonItem season = adapter.items.get(i).getSeason();
            if (adapter.items.get(i).getType() == 1 && season != null && season.getNumber() == number) {
                return Screens.row(list, i);
            }
        }
        throw new AssertionError("season " + number + " is not listed");
    }

    private static int position(SeriesListAdapter adapter, String episodeName) {
        for (int i = 0; i < adapter.items.size(); i++) {
            EpisodeItem episode = adapter.items.get(i).getEpisode();
            if (episode != null && episodeName.equals(episode.getEpisodeName())) {
                return i;
            }
        }
        throw new AssertionError(episodeName + " is not listed");
    }

    private static List<String> episodes(EpisodesFragment tab) {
        List<String> names = new ArrayList<>();
        for (EpisodeItem episode : tab.adapter.items) {
            names.add(episode.getEpisodeName());
        }
        return names;
    }

    /** The binding of the view or of the first view below it that has one of this type. */
    private static <T extends ViewDataBinding> T binding(View view, Class<T> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (type.isInstance(binding)) {
            return type.cast(binding);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = binding(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- helpers: the database ----

    private boolean loaded(long show, int seasonTwoEpisodes) {
        return !manager.mDisposables.containsKey(show) && Screens.onIo(() -> db.showDao().getShow(show) != null
                && db.episodeDao().getSeasonEpisodes(show, 2).size() == seasonTwoEpisodes);
    }

    private List<Boolean> watched(long show, int season) {
        return Screens.onIo(() -> {
            List<Boolean> watched = new ArrayList<>();
            for (Episode episode : db.episodeDao().getSeasonEpisodes(show, season)) {
                watched.add(episode.isWatched());
            }
            return watched;
        });
    }
}
