/*
 * Ignores the emitted value and removes the show id from the manager's mDisposables, so that
 * show's work is no longer counted as pending.
 */
package app.series.load;

import io.reactivex.functions.Consumer;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class PendingRemoveOnResult implements Consumer {
    public final SeriesManager seriesManager;
    public final long showId;

    public PendingRemoveOnResult(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final void accept(Object obj) {
        seriesManager.mDisposables.remove(Long.valueOf(showId));
    }
}
