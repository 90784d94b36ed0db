/*
 * Runs after a show refresh: whatever value arrives, it stores the current time as that show's
 * update date and emits true. The shared database is built on first use, as in the other database
 * steps.
 */
package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Date;

import io.reactivex.functions.Function;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

public final class ShowUpdateTimestampSaver implements Function {
    public final Long showId;

    public ShowUpdateTimestampSaver(Long showId) {
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        // creates the shared database on first use
        if (SeriesDatabase.instance == null) {
            // The second check inside the lock stops two threads that both saw null from building
            // two databases.
            synchronized (SeriesDatabase.class) {
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        // OutdatedShowRefresher compares this stored time with its cutoff, so the show is skipped
        // until the cutoff moves past it.
        SeriesDatabase.instance.showDao().setUpdateDate(showId, new Date().getTime());
        return Boolean.TRUE;
    }
}
