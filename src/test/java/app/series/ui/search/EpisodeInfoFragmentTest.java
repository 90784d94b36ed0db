package app.series.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model.series.episode.Episode;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/** Job: the details of a followed show's upcoming episode, opened from its tab, and its watched switch. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeInfoFragmentTest {
    private static final long HARBOUR = 910001;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void noShowFollowed() {
        Screens.startClean();
    }

    @Test
    public void upcomingEpisodeDetailsAndWatchedSwitch() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Screens.press(Screens.openShow(activity, "harbour").getBinding().watchSwitch, true);
            Screens.await(() -> stored() != null);
            activity.getOnBackPressedDispatcher().onBackPressed();
            activity.getOnBackPressedDispatcher().onBackPressed();
            MainFragment main = Screens.awaitShown(activity, MainFragment.class);
            main.getBinding().tabs.getTabAt(2).select();
            Screens.await(() -> main.getChildFragmentManager().findFragmentByTag("f2") != null);
            RecyclerView upcoming = ((EpisodesFragment) main.getChildFragmentManager().findFragmentByTag("f2")).getBinding().itemList;
            Screens.await(() -> Screens.texts(Screens.layout(upcoming)).contains("Undertow"));
            Screens.rowWith(upcoming, "Undertow").performClick();

            // loaded by its numbers: name, overview (none yet) and crew
            EpisodeInfoFragment episode = Screens.awaitShown(activity, EpisodeInfoFragment.class);
            Screens.await(() -> Screens.texts(episode.requireView()).contains("Undertow"));
            String screen = Screens.texts(episode.requireView());
            assertTrue(screen, screen.contains(activity.getString(R.string.series_info_no_overview)) && screen.contains("Ilya Brandt") && screen.contains("Ada Linwood"));

            // the switch writes the episode's watched flag
            assertFalse(episode.getBinding().watchedSwitch.isChecked());
            Screens.press(episode.getBinding().watchedSwitch, true);
            Screens.await(() -> stored().isWatched());
            Screens.press(episode.getBinding().watchedSwitch, false);
            Screens.await(() -> !stored().isWatched());
        } finally {
            App.Companion.getSeriesManager().unfollow(HARBOUR);
        }
    }

    private static Episode stored() {
        return Screens.onIo(() -> SeriesDatabase.instance.mediaDao().getItem(HARBOUR, 2, 3));
    }
}
