/*
 * Handles a failed load for one show: it removes the show id from the manager's mDisposables, then
 * prints the stack trace. The error goes no further.
 */
package app.series.load;

import io.reactivex.functions.Consumer;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class LoadingErrorHandler implements Consumer {
    public final SeriesManager seriesManager;
    public final long showId;

    public LoadingErrorHandler(SeriesManager seriesManager, long showId) {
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
