/*
 * Stores the episodes of one season for one show while keeping their watched marks. Episodes are
 * first ordered by number. Each one is then tagged with the show id and looked up in the database.
 * A stored match passes its watched flag to the new copy, which is written again. An episode that
 * is not stored is written only when saveInCache is TRUE. The season is emitted with its list
 * sorted in place.
 */
package app.series.load;

import java.util.List;

import app.model.series.episode.Episode;
import app.model.series.episode.Season;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class SeasonEpisodeUpdater implements Function {
    public final long showId;
    public final SeriesManager seriesManager;
    public final int seasonNumber;
    /**
     * Boxed; null counts like false, since only TRUE passes the check below.
     */
    public final Boolean saveInCache;

    public SeasonEpisodeUpdater(long showId, SeriesManager seriesManager, int seasonNumber, Boolean saveInCache) {
        this.showId = showId;
        this.seriesManager = seriesManager;
        this.seasonNumber = seasonNumber;
        this.saveInCache = saveInCache;
    }

    @Override
    public final Object apply(Object obj) {
        Season season = (Season) obj;
        List episodes = season.getEpisodes();
        // A null list, or a list of one or no episodes, is left unsorted.
        if (episodes == null ? false : episodes.size() > 1) {
            CollectionsKt.sortWith(episodes, new EpisodeNumberAscComparator<>());
        }
        List<Episode> episodeList = season.getEpisodes();
        if (episodeList != null) {
            for (Episode episode : episodeList) {
                episode.setShowId(showId);

                // The lookup uses the held season number, not a season read from the episode.
                Episode stored = seriesManager.database.episodeDao().getEpisode(showId, seasonNumber, episode.getEpisodeNumber());
                // episodes that are not stored yet are only saved when the flag is set
                if (stored != null || Intrinsics.areEqual(saveInCache, Boolean.TRUE)) {
                    // Example: a stored copy marked watched makes the new one watched too, while a
                    // new episode saved because of the flag starts as not watched.
                    boolean isWatched = false;
                    if (stored != null) {
                        isWatched = stored.isWatched();
                    }
                    episode.setWatched(isWatched);

                    seriesManager.database.episodeDao().insertAll(episode);
                }
            }
        }
        return season;
    }
}
