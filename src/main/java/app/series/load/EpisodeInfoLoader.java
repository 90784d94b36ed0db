/*
 * Loads one cached episode from the manager's database by series id, season and episode number. It
 * is packaged as a Callable so the lookup can run wherever the caller schedules it.
 */
package app.series.load;

import java.util.concurrent.Callable;

import app.model.series.episode.Episode;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class EpisodeInfoLoader implements Callable {
    public final SeriesManager $manager;
    public final int $season;
    public final long $seriesId;
    public final int $episode;

    public EpisodeInfoLoader(SeriesManager manager, long seriesId, int season, int episode) {
        this.$manager = manager;
        this.$seriesId = seriesId;
        this.$season = season;
        this.$episode = episode;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Episode result;
        Episode episode = this.$manager.database.episodeDao().getEpisode(this.$seriesId, this.$season, this.$episode);
        // When no row matches, a new Episode built from the fixed constructor arguments below is
        // returned instead, so call() never yields null.
        if (episode == null) {
            result = new Episode(0L, null, null, null, 0, 0, null, null, null, null, 0L, null, null, false, 16383);
        } else {
            result = episode;
        }
        return result;
    }
}
