/*
 * Combines an English and a localized copy of one episode into the localized object and stamps it
 * with the series id. It writes the episode to the episode table when the episode is already
 * cached or saving is requested, and returns the merged episode either way.
 */
package app.series.load;

import app.model.series.episode.Episode;

import io.reactivex.functions.BiFunction;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class EpisodeMergeFunction implements BiFunction {
    public final int $episode;
    public final SeriesManager $manager;
    public final int $season;
    public final long $seriesId;
    public final Boolean $saveInCache;

    public EpisodeMergeFunction(long seriesId, SeriesManager manager, int season, int episode, Boolean saveInCache) {
        this.$seriesId = seriesId;
        this.$manager = manager;
        this.$season = season;
        this.$episode = episode;
        this.$saveInCache = saveInCache;
    }


    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        Episode enInfo = (Episode) first;
        Episode langInfo = (Episode) second;
        // Only the localized episode is modified and returned; the English one is only read.
        langInfo.mergeWith(enInfo);
        langInfo.setShowId(this.$seriesId);
        Episode cachedEpisode = this.$manager.database.episodeDao().getEpisode(this.$seriesId, this.$season, this.$episode);
        // Boolean.TRUE.equals treats a null flag as false. With no cached row and saveInCache
        // null, nothing is written.
        if (cachedEpisode != null || Boolean.TRUE.equals(this.$saveInCache)) {
            // An uncached episode is stored as not watched, while a cached one keeps its stored
            // watched flag.
            langInfo.setWatched(cachedEpisode != null ? cachedEpisode.isWatched() : false);
            if (cachedEpisode != null) {
                langInfo.mergeWith(cachedEpisode);
            }
            this.$manager.database.episodeDao().insertAll(langInfo);
        }
        return langInfo;
    }
}
