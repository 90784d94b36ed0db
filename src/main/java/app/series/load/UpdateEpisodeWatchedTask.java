/*
 * Coroutine body that sets the watched flag of one episode, identified by series id, season and
 * episode number, in the shared Room database. The database is created on first use. invoke builds
 * a fresh task through create and runs invokeSuspend right away. There are no suspension points,
 * so the update completes inside that call.
 */
package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

@DebugMetadata(c = "ru.example.dev.series.time.manager.SeriesManager$updateEpisodeWatched$2", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateEpisodeWatchedTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $episode;
    public final int $season;
    public final long $seriesId;
    public final boolean $watched;

    public UpdateEpisodeWatchedTask(long seriesId, int season, int episode, boolean watched, Continuation<? super UpdateEpisodeWatchedTask> completion) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, (Continuation) completion);
        this.$seriesId = seriesId;
        this.$season = season;
        this.$episode = episode;
        this.$watched = watched;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateEpisodeWatchedTask(this.$seriesId, this.$season, this.$episode, this.$watched, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so no update runs after a failure.
        ResultKt.throwOnFailure(result);
        // Lazily create the shared database instance
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                // The second null check, made while holding the class lock, keeps threads that
                // raced past the first check from building separate instances.
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    // On a schema change with no migration path, Room drops and recreates the
                    // tables, so existing watched flags are lost rather than causing an error.
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        // The flag is passed as an integer. For example, watched=true writes 1 for series, season
        // and episode, and watched=false writes 0.
        SeriesDatabase.instance.episodeDao().setEpisodeWatchedByNumber(this.$seriesId, this.$season, this.$episode, this.$watched ? 1 : 0);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((UpdateEpisodeWatchedTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
