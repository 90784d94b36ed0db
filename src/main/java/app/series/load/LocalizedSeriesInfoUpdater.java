/*
 * Passes a loaded SeriesInfo to SeriesManager.applyFollowedInfo for the held show id and then
 * emits the same object, so changes made to it in place travel on down the stream.
 */
package app.series.load;

import app.model.series.episode.SeriesInfo;
import io.reactivex.functions.Function;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class LocalizedSeriesInfoUpdater implements Function {
    public final SeriesManager seriesManager;
    public final long showId;

    public LocalizedSeriesInfoUpdater(SeriesManager seriesManager, long showId) {
        this.seriesManager = seriesManager;
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        SeriesInfo seriesInfo = (SeriesInfo) obj;
        SeriesManager.applyFollowedInfo(seriesManager, showId, seriesInfo);
        return seriesInfo;
    }
}
