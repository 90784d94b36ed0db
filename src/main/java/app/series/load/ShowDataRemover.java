/*
 * Deletes everything stored for one show as a callable: its show row, credits, posters and
 * episodes, then returns true. An exception from any DAO call ends the call before the later
 * deletions run.
 */
package app.series.load;

import java.util.concurrent.Callable;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class ShowDataRemover implements Callable {
    public final SeriesManager seriesManager;
    public final long showId;

    public ShowDataRemover(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final Object call() {
        seriesManager.database.showDao().deleteById(showId);
        seriesManager.database.creditDao().deleteCredits(showId);
        seriesManager.database.posterDao().deleteByShow(showId);
        seriesManager.database.episodeDao().deleteByShowId(showId);
        return Boolean.TRUE;
    }
}
