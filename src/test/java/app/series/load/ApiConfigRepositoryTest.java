package app.series.load;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ConfigurationService;
import app.series.ui.search.Screens;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.StandIn;

/** The API configuration fetched at App start: kept in Hawk for the next start. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigRepositoryTest {

    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void configurationFetchedAtStartIsKept() {
        Screens.await(() -> Hawk.contains("API_CONFIGURATION"));

        // the repository of the next start reads the stored configuration
        ApiConfigRepository next = new ApiConfigRepository(new ConfigurationService());

        assertEquals(App.Companion.getConfigManager().configuration, next.configuration);
    }
}
