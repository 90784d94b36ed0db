package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Holds a value of type T and a SeriesDatabase. Its helpers subscribe on Schedulers.io() and observe
 * on the Android main thread.
 */
public class BaseRepository<T> {
    public final SeriesDatabase database;
    public final T value;

    public BaseRepository(Object value, SeriesDatabase database, int mask) {
        // bit 2 of the mask: no database passed, the shared one is used
        if ((mask & 2) != 0) {
            if (SeriesDatabase.instance == null) {
                synchronized (SeriesDatabase.class) {
                    if (SeriesDatabase.instance == null) {
                        RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                        builder.fallbackToDestructiveMigration();
                        SeriesDatabase.instance = builder.build();
                    }
                }
            }
            database = SeriesDatabase.instance;
        }

        // Unchecked cast: a value of the wrong type fails only where it is later used as T.
        this.value = (T) value;
        this.database = database;
    }

    public final <T> Observable<T> applyIoSchedulers(Observable<T> obs) {
        // Downstream operators and observers run on the main thread, not on the subscribing
        // scheduler.
        return obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final <T> Single<T> toSingleOnIo(Observable<T> observable) {
        // Same thread switch as above, applied after the Observable has been turned into a Single.
        return observable.singleOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
