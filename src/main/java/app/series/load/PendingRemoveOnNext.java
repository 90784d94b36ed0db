package app.series.load;

import io.reactivex.functions.Consumer;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class PendingRemoveOnNext implements Consumer {
    public final SeriesManager seriesManager;
    public final long showId;

    public PendingRemoveOnNext(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final void accept(Object obj) {
        // The id leaves mDisposables whatever the emitted value, so both true and false end the
        // pending state.
        seriesManager.mDisposables.remove(Long.valueOf(showId));
    }
}
