package app.api;

import io.reactivex.Observable;
import retrofit2.http.GET;
import ru.ixtenix.oleg.series.time.model.themoviedb.ApiConfiguration;

/** The configuration endpoint of the web API (image base URLs and sizes). */
public interface ConfigurationApi {
    @GET("configuration")
    Observable<ApiConfiguration> getConfiguration();
}
