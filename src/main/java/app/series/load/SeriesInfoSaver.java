package app.series.load;

import app.model.series.episode.SeriesInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Reflection;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Saves each series info and passes the same object on unchanged.
 */
public final class SeriesInfoSaver implements Function {
    public static final SeriesInfoSaver instance = new SeriesInfoSaver();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        SeriesInfo seriesInfo = (SeriesInfo) value;
        // Lazily create the shared database instance
        if (SeriesDatabase.instance == null) {
            // The first caller builds the shared "series_db" instance while holding a lock on the
            // SeriesDatabase Kotlin class object.
            synchronized (Reflection.getOrCreateKotlinClass(SeriesDatabase.class)) {
                e.t.j_2.a builder = e.q.x.a.i(App.Companion.getContext(), SeriesDatabase.class, "series_db");
                builder.i = false;
                builder.j = true;
                SeriesDatabase.instance = (SeriesDatabase) builder.b();
            }
        }
        SeriesDatabase database = SeriesDatabase.instance;
        // The insert runs inline, on whatever thread calls apply.
        database.seriesInfoDao().insert(seriesInfo);
        return seriesInfo;
    }
}
