/*
 * Handles an error for one show: the show id is removed from the manager's mDisposables, so that
 * show is no longer pending, and the stack trace is printed.
 */
package app.series.load;

import io.reactivex.functions.Consumer;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class PendingRemoveOnError implements Consumer {
    public final SeriesManager seriesManager;
    public final long showId;

    public PendingRemoveOnError(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        seriesManager.mDisposables.remove(Long.valueOf(showId));
        error.printStackTrace();
    }
}
