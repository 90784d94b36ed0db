package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;

import io.reactivex.functions.Function;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Saves a credits list for one show and returns the same list, so it can sit in the middle of a
 * chain.
 */
public final class CreditsListSaver implements Function {
    public final long showId;

    public CreditsListSaver(long showId) {
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        // creates the shared database on first use
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        // Every element is saved under the constructor's show id. An empty list is passed to
        // insertCredits like any other.
        SeriesDatabase.instance.creditDao().insertCredits(showId, list);
        return list;
    }
}
