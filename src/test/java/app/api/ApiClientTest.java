package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.response.SearchSeriesResponse;
import app.model.series.episode.SeriesSearchItem;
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
    public void searchFindsTheMatchingShows() {
        SearchApi api = (SearchApi) App.searchManager.getValue().value;

        SearchSeriesResponse response = api.request(api.service.searchTv("en", null, "quiet")).blockingFirst();

        List<String> names = new ArrayList<>();
        for (SeriesSearchItem item : response.getResults()) {
            names.add(item.getName());
        }
        assertEquals(Arrays.asList("Quiet Harbour Bells", "The Quiet Orbit"), names);
    }

    @Test
    public void missingShowGivesApiException404() throws InterruptedException {
        TestObserver<?> observer = App.Companion.getSeriesManager().getActorsFromServer2(424242L).test();
        // the answer is delivered on the main thread
        for (int i = 0; i < 100 && !observer.awaitTerminalEvent(100, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        observer.assertError(ApiException.class);
        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals(404, error.statusCode);
        assertTrue(error.getLocalizedMessage(), error.getLocalizedMessage().contains("could not be found"));
    }
}
