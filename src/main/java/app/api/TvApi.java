package app.api;

import app.data.response.VideoResponse;
import app.model.series.episode.Episode;
import app.model.series.episode.Season;
import app.model.series.episode.SeriesInfo;
import io.reactivex.Observable;

/**
 * TV shows, seasons, episodes and videos. The fetch methods hand back the plain Retrofit
 * request: an HTTP error arrives as retrofit2.HttpException (EpisodeInfoFragment reads its code).
 */
public final class TvApi extends BaseApi<TvService> {
    public TvApi() {
        super(TvService.class);
    }

    public final Observable<SeriesInfo> fetchTvShow(long showId, String language) {
        return service.getTvShow(showId, language);
    }

    public final Observable<Season> fetchSeason(long showId, int season, String language) {
        return service.getSeason(showId, season, language);
    }

    public final Observable<Episode> fetchEpisode(long showId, int season, int episode, String language) {
        return service.getEpisode(showId, season, episode, language);
    }

    public final Observable<VideoResponse> fetchVideos(long showId, String language) {
        return service.getVideos(showId, language);
    }
}
