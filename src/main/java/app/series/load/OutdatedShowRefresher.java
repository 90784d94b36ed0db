/*
 * Decides for one show id whether its stored data is older than a cutoff and, if so, refreshes it
 * from the server. It reads the stored show to get its last update date and language. When the
 * date is missing or earlier than the calendar's time, it zips fresh info with the actors, passes
 * the result through SeriesLanguageApplier and stamps a new update time through
 * ShowUpdateTimestampSaver. Both paths return an Observable of Boolean: true when no refresh is
 * needed or after a refresh, false when the refresh fails.
 */
package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;
import java.util.Date;

import app.model.series.episode.SeriesInfo;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.manager.SeriesManager;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

public final class OutdatedShowRefresher implements Function {
    public final Calendar calendar;
    public final SeriesManager seriesManager;

    public OutdatedShowRefresher(Calendar calendar, SeriesManager seriesManager) {
        this.calendar = calendar;
        this.seriesManager = seriesManager;
    }

    @Override
    public final Object apply(Object obj) {
        Long showId = (Long) obj;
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

        SeriesInfo seriesInfo = SeriesDatabase.instance.showDao().getShow(showId);
        Date lastUpdate = seriesInfo == null ? null : seriesInfo.getUpdateDate();
        // A show that is not stored gives a null date and a null language, so it is refreshed
        // using the fallback language.
        String language = seriesInfo == null ? null : seriesInfo.getLanguage();
        if (language == null) {
            // Uses the SEARCH_LANGUAGE setting, or "en" if that setting was never saved.
            language = Hawk.get("SEARCH_LANGUAGE", "en");
        }
        // before is strict: an update exactly at the cutoff time is not refreshed, while one a
        // moment earlier is.
        if (lastUpdate == null || lastUpdate.before(calendar.getTime())) {
            Observable<SeriesInfo> infoObservable = seriesManager.getSeriesInfoFromServer(showId, language);
            Scheduler io = Schedulers.io();
            // The zip waits for both the info and the actors requests. observeOn(io) after each
            // stage keeps the language step and the Room write off the main thread, where Room
            // rejects queries by default.
            Observable updated = Observable.zip(infoObservable.observeOn(io), seriesManager.getActorsFromServer(showId).observeOn(io), SeriesInfoIdentity.instance).observeOn(io).flatMap(new SeriesLanguageApplier(seriesManager, language)).observeOn(io).map(new ShowUpdateTimestampSaver(showId));
            // a failed update emits false instead of an error
            return updated.onErrorReturnItem(Boolean.FALSE);
        }
        // The show is recent enough, so no request is made.
        return Observable.just(Boolean.TRUE);
    }
}
