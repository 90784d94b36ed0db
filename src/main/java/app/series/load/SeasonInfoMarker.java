package app.series.load;

import java.util.concurrent.Callable;

import app.model.series.episode.SeriesInfo;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class SeasonInfoMarker implements Callable {
    public final SeriesManager seriesManager;
    public final long showId;

    public SeasonInfoMarker(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final Object call() {
        SeriesManager seriesManager = this.seriesManager;
        long showId = this.showId;
        SeriesInfo seriesInfo = seriesManager.database.seriesInfoDao().findById(showId);
        if (seriesInfo != null) {
            // The follow flag is set only on the loaded object. Nothing here writes it back to the
            // database.
            seriesInfo.follow = true;
        }
        // Without stored info a placeholder with id 0 is returned. 8388607 is 2^23 - 1, with all
        // 23 low bits set.
        return seriesInfo == null ? new SeriesInfo(0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, 8388607) : seriesInfo;
    }
}
