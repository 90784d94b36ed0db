package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.series.ui.search.Screens;
import io.reactivex.observers.TestObserver;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.StandIn;

/** The app's own API clients (as App's managers build them) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @Test
    public void missingShowGivesApiException404() {
        TestObserver<?> observer = App.Companion.getSeriesManager().getActorsFromServer(424242L).test();
        // the answer is delivered on the main thread
        Screens.await(observer::isTerminated);

        observer.assertError(ApiException.class);
        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals(404, error.statusCode);
        assertTrue(error.getLocalizedMessage(), error.getLocalizedMessage().contains("could not be found"));
    }
}
