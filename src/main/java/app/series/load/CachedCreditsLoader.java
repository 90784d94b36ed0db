/*
 * Reads the stored credits of one show from the database as a callable and returns them sorted by
 * Credits.COMPARATOR. A null result from the DAO becomes an empty list, so callers get a list in
 * both cases.
 */
package app.series.load;

import java.util.List;
import java.util.concurrent.Callable;

import app.model.series.episode.Credits;
import kotlin.collections.CollectionsKt;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class CachedCreditsLoader implements Callable {
    public final SeriesManager seriesManager;
    public final long showId;

    public CachedCreditsLoader(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final Object call() {
        List stored = seriesManager.database.creditDao().getCredits(showId);
        List list = null;
        if (stored != null) {
            // sortedWith builds a new sorted list and leaves the DAO's list in its order.
            list = CollectionsKt.sortedWith(stored, Credits.COMPARATOR);
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
