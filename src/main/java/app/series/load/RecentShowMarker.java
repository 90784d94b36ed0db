/*
 * Ignores its input, stores the current time as the update date of the held show and emits true.
 * It builds the shared database on first use, with the destructive migration fallback, so a schema
 * change without a migration recreates the tables instead of failing.
 */
package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Date;

import io.reactivex.functions.Function;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

public final class RecentShowMarker implements Function {
    public final long showId;

    public RecentShowMarker(long showId) {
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
        // The update date is stored as milliseconds since the epoch.
        SeriesDatabase.instance.showDao().setUpdateDate(showId, new Date().getTime());
        return Boolean.TRUE;
    }
}
