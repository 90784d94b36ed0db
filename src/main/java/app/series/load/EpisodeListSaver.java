package app.series.load;

import androidx.room.RoomDatabase;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Reflection;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Saves a credits list for one show and returns the same list, so it can sit in the middle of a
 * chain.
 */
public final class EpisodeListSaver implements Function {
    public final long showId;

    public EpisodeListSaver(long showId) {
        this.showId = showId;
    }

    @Override
    public final Object apply(Object obj) {
        long showId = this.showId;
        List list = (List) obj;
        // creates the shared database on first use
        if (SeriesDatabase.INSTANCE == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SeriesDatabase.class)) {
                RoomDatabase.Builder builder = e.q.x.a.i(App.companion.getInstance(), SeriesDatabase.class, "series_db");
                builder.i = false;
                builder.j = true;
                SeriesDatabase.INSTANCE = (SeriesDatabase) builder.build();
            }
        }
        SeriesDatabase database = SeriesDatabase.INSTANCE;
        // Every element is saved under the constructor's show id. An empty list is passed to
        // saveAll like any other.
        database.creditsDao().saveAll(showId, list);
        return list;
    }
}
