package app.api;

import app.data.response.SearchSeriesResponse;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Search of the web API; a null page is left out of the request. */
public interface SearchService {
    @GET("search/tv")
    Observable<SearchSeriesResponse> searchTv(@Query("language") String language, @Query("page") Integer page,
                                              @Query("query") String query);
}
