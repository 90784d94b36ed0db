/*
 * Loads one stored show from the database as a callable and marks it as followed before returning
 * it. When nothing is stored, a new SeriesInfo is returned instead of null.
 */
package app.series.load;

import java.util.concurrent.Callable;

import app.model.series.episode.SeriesInfo;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class CachedSeriesInfoCallable implements Callable {
    public final SeriesManager seriesManager;
    public final long showId;

    public CachedSeriesInfoCallable(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final Object call() {
        SeriesInfo seriesInfo = seriesManager.database.showDao().getShow(showId);
        if (seriesInfo != null) {
            // Only a stored show gets the flag; the placeholder is returned as constructed.
            seriesInfo.follow = true;
        }
        // Without stored info an empty placeholder with id 0 is returned.
        return seriesInfo == null ? new SeriesInfo() : seriesInfo;
    }
}
