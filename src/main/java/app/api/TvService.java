/*
 * Declares the TV GET endpoints that BaseApi turns into a Retrofit proxy; each call resolves
 * against the base URL, fills the path values in, and has api_key appended by BaseApi's
 * interceptor.
 */
package app.api;

import app.data.response.CreditsResponse;
import app.data.response.VideoResponse;
import app.model.series.episode.Episode;
import app.model.series.episode.Season;
import app.model.series.episode.SeriesInfo;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The TV endpoints of the web API. */
public interface TvService {
    /**
     * A null language leaves the language query parameter out of the URL.
     */
    @GET("tv/{id}")
    Observable<SeriesInfo> getTvShow(@Path("id") long id, @Query("language") String language);

    @GET("tv/{id}/season/{season}")
    Observable<Season> getSeason(@Path("id") long id, @Path("season") int season, @Query("language") String language);

    @GET("tv/{id}/season/{season}/episode/{episode}")
    Observable<Episode> getEpisode(@Path("id") long id, @Path("season") int season, @Path("episode") int episode,
                                   @Query("language") String language);

    @GET("tv/{id}/videos")
    Observable<VideoResponse> getVideos(@Path("id") long id, @Query("language") String language);

    /**
     * The id here is a String and no language is sent; for example id "42" requests
     * tv/42/aggregate_credits.
     */
    @GET("tv/{id}/aggregate_credits")
    Observable<CreditsResponse> getCredits(@Path("id") String id);
}
