package app.series.load;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ConfigurationService;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.StandIn;

/** The API configuration fetched at App start: kept in Hawk, and the source of image URLs. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigRepositoryTest {
    private static String baseUrl;

    @BeforeClass
    public static void startStandIn() {
        baseUrl = StandIn.start();
    }

    @Test
    public void configurationFetchedAtStartIsKeptAndBuildsImageUrls() throws InterruptedException {
        for (int i = 0; i < 100 && !Hawk.contains("API_CONFIGURATION"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String images = baseUrl.replace("/3/", "/t/p/");

        // the repository of the next start reads the stored configuration
        ApiConfigRepository next = new ApiConfigRepository(new ConfigurationService());

        // first listed width above the request, "original" without a size
        assertEquals(images + "w342/poster-910001.png",
                ApiConfigRepository.posterUrl(next, "/poster-910001.png", 300, false, 4));
        assertEquals(images + "original/backdrop-910001.png",
                ApiConfigRepository.backdropUrl(next, "/backdrop-910001.png", null, false, 6));
        assertEquals(App.Companion.getConfigManager().configuration, next.configuration);
    }
}
