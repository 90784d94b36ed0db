/*
 * Hands each series info, together with the captured manager and series id, to
 * SeriesManager.applyFollowedInfoEn, then passes that same object on down the chain.
 */
package app.series.load;

import app.model.series.episode.SeriesInfo;

import io.reactivex.functions.Function;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class SeriesInfoUpdater implements Function {
    public final SeriesManager $manager;
    public final long $seriesId;

    public SeriesInfoUpdater(SeriesManager manager, long seriesId) {
        this.$manager = manager;
        this.$seriesId = seriesId;
    }


    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        SeriesInfo seriesInfo = (SeriesInfo) value;
        SeriesManager.applyFollowedInfoEn(this.$manager, this.$seriesId, seriesInfo);
        return seriesInfo;
    }
}
