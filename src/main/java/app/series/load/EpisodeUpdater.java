/*
 * Prepares one fetched episode for storage by setting its series id. If the episode is already
 * cached or saving is requested, it copies the cached watched flag, merges in the cached episode
 * and inserts the result. The episode is returned whether or not it was written.
 */
package app.series.load;

import app.model.series.episode.Episode;

import io.reactivex.functions.Function;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class EpisodeUpdater implements Function {
    public final int $episode;
    public final SeriesManager $manager;
    public final int $season;
    public final long $seriesId;
    public final Boolean $saveInCache;

    public EpisodeUpdater(long seriesId, SeriesManager manager, int season, int episode, Boolean saveInCache) {
        this.$seriesId = seriesId;
        this.$manager = manager;
        this.$season = season;
        this.$episode = episode;
        this.$saveInCache = saveInCache;
    }


    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        Episode episode = (Episode) value;
        episode.setShowId(this.$seriesId);
        Episode cachedEpisode = this.$manager.database.episodeDao().getEpisode(this.$seriesId, this.$season, this.$episode);
        // A null saveInCache counts as false, so an uncached episode is stored only when the flag
        // is exactly TRUE.
        if (cachedEpisode != null || Boolean.TRUE.equals(this.$saveInCache)) {
            episode.setWatched(cachedEpisode != null ? cachedEpisode.isWatched() : false);
            if (cachedEpisode != null) {
                episode.mergeWith(cachedEpisode);
            }
            this.$manager.database.episodeDao().insertAll(episode);
        }
        return episode;
    }
}
