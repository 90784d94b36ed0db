/*
 * Writes each series info passed through it to the show table of the shared Room database,
 * creating the database on first use. It returns the same object so the chain continues with it.
 */
package app.series.load;

import app.model.series.episode.SeriesInfo;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.reactivex.functions.Function;


import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

public final class SeriesInfoSaver implements Function {
    public static final SeriesInfoSaver instance = new SeriesInfoSaver();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        SeriesInfo seriesInfo = (SeriesInfo) value;
        // Lazily create the shared database instance
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                // Checked again under the class lock so a thread that waited for the lock reuses
                // the instance just built rather than creating another.
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    // If the schema changes without a migration path, Room drops and recreates the
                    // tables instead of throwing.
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        SeriesDatabase.instance.showDao().insertAll(seriesInfo);
        return seriesInfo;
    }
}
