/*
 * Declares show storage: batch insert, lookup and delete by id, poster and banner lookup, setting
 * an update date, and observing the item list as LiveData.
 */
package app.credits.db;

import androidx.lifecycle.LiveData;

import app.model.series.Poster;
import app.model.series.SeriesBanner;
import app.model.series.SeriesItem;
import app.model.series.episode.SeriesInfo;

import java.util.List;

public interface ShowDao {
    void insertAll(SeriesInfo... seriesInfo);

    SeriesInfo getShow(long id);

    void deleteById(long id);

    Poster getPoster(long id);

    SeriesBanner getBanner(long id);

    void setUpdateDate(long id, long updateDate);

    LiveData<List<SeriesItem>> observeItems();
}
