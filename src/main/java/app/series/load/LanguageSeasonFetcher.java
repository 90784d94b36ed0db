/*
 * Turns the already known episode list of one season into a stream that also fetches that season
 * from the server in the held language. A non-empty list is emitted first, so subscribers can show
 * it before the request finishes. An empty list is dropped, and only the server results are
 * emitted.
 */
package app.series.load;

import java.util.List;

import app.model.series.episode.Episode;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

/**
 * Loads one season in the given language and passes the saveInCache flag to
 * getSeasonEpisodesFromServer as a Boolean.
 */
public final class LanguageSeasonFetcher implements Function {
    public final SeriesManager seriesManager;
    public final long showId;
    public final int seasonNumber;
    public final String language;
    public final boolean saveInCache;

    public LanguageSeasonFetcher(SeriesManager seriesManager, long showId, int seasonNumber, String language, boolean saveInCache) {
        this.seriesManager = seriesManager;
        this.showId = showId;
        this.seasonNumber = seasonNumber;
        this.language = language;
        this.saveInCache = saveInCache;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        // Example: an empty list gives the server stream alone, while a list of 10 episodes gives
        // that list, then the server emissions.
        if (list.isEmpty()) {
            return seriesManager.getSeasonEpisodesFromServer(showId, seasonNumber, language, Boolean.valueOf(saveInCache));
        }
        // startWith subscribes to the single-item source first, so the known list comes before
        // every server emission.
        return seriesManager.getSeasonEpisodesFromServer(showId, seasonNumber, language, Boolean.valueOf(saveInCache)).startWith(Observable.<List<Episode>>just(list));
    }
}
