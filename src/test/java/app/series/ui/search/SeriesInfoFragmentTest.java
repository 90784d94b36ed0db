/*
 * Opens a show's details from a "harbour" search in MainActivity and checks the details text, the
 * seasons list expanding into episodes, video rows starting a VIEW intent, and the follow switch
 * with its confirmation. The second test stores "ru" as the search language before the activity is
 * built, so the details load the Russian answer and the test checks that English data fills its
 * gaps and adds videos. StandIn.start runs once for the class and Screens.startClean before each
 * test, so no show is followed at the start.
 */
package app.series.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/** Job: a show's details, seasons, videos and follow switch, opened from the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SeriesInfoFragmentTest {

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void noShowFollowed() {
        Screens.startClean();
    }

    @Test
    public void detailsSeasonsVideosAndFollow() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            SeriesInfoFragment info = Screens.openShow(activity, "harbour");
            // 910001 is the id of the single "harbour" result.
            assertEquals(910001, info.getSeriesId());
            String screen = Screens.texts(info.requireView());
            assertTrue(screen, screen.contains("Quiet Harbour Bells") && screen.contains("rings the old harbour bells")
                    && screen.contains("Mira Castellane"));

            // the seasons list: a season expands into its episodes, loaded for it
            RecyclerView seasons = info.getBinding().seasonsList;
            // Both seasons start as collapsed rows with no episode rows beneath them.
            assertEquals(2, seasons.getAdapter().getItemCount());
            Screens.rowWith(seasons, "Season 2").performClick();
            // The count grows from 2 to 5 once the episode rows requested for Season 2 are added
            // below it; it is polled because they load asynchronously.
            Screens.await(() -> seasons.getAdapter().getItemCount() == 5);
            String rows = Screens.texts(Screens.layout(seasons));
            assertTrue(rows, rows.contains("The Second Bell") && rows.contains("Undertow"));

            // the English videos; a tap opens the browser
            RecyclerView videos = info.getBinding().videosList;
            assertEquals(2, videos.getAdapter().getItemCount());
            Screens.row(videos, 0).performClick();
            // The row click starts an activity; Robolectric records its intent rather than opening
            // a browser.
            Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://www.youtube.com/watch?v=standin0001", browser.getDataString());

            // follow, then unfollow after the confirmation
            SeriesManager manager = App.Companion.getSeriesManager();
            Screens.press(info.getBinding().followSwitch, true);
            assertTrue(manager.isFollowing(910001));
            // Turning the switch off does not uncheck it at once: it stays checked until the
            // dialog is confirmed.
            Screens.press(info.getBinding().followSwitch, false);
            assertTrue(info.getBinding().followSwitch.isChecked());
            Screens.confirm(activity, true);
            assertFalse(manager.isFollowing(910001));
            assertFalse(info.getBinding().followSwitch.isChecked());
        }
    }

    @Test
    public void otherLanguageMergesEnglish() {
        // Stored before the activity is built, so the details screen reads "ru" when it is
        // created.
        Hawk.put("SEARCH_LANGUAGE", "ru");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            SeriesInfoFragment info = Screens.openShow(controller.get(), "harbour");
            assertEquals("ru", info.getLang());
            // the Russian answer, its missing tagline from the English one
            String screen = Screens.texts(info.requireView());
            // The Russian title with the English tagline shows that the English answer fills the
            // field the Russian one lacks.
            assertTrue(screen, screen.contains("Колокола тихой гавани") && screen.contains("Every bell remembers."));
            // the videos of both languages, the Russian one first
            assertEquals(3, info.videos.size());
            assertEquals("standin0003", info.videos.get(0).getKey());
        }
    }
}
