/*
 * Writes one episode's watched flag to the local Room database, building the shared "series_db"
 * instance on first use if nothing else has yet. Each entry point checks SeriesDatabase.instance,
 * locks on the class and checks again, so concurrent tasks end up sharing one database object.
 * create carries the episode id and flag into a fresh task bound to the new continuation.
 */
package ru.ixtenix.oleg.series.time.manager;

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

/**
 * Sets the episode watched flag for $episodeId: true is stored as 1 and false as 0. invoke and
 * invokeSuspend perform the same single write through episodeDao().setEpisodeWatched.
 */
@DebugMetadata(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateEpisodeWatched$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateEpisodeWatchedTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Both fields are fixed in the constructor and copied unchanged by create.
    public final long $episodeId;
    public final boolean $watched;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        int watched = $watched ? 1 : 0;
        // The context is read and discarded; continuation may be null when the task is built
        // directly.
        if (continuation != null) {
            continuation.getContext();
        }
        final Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // create the database on first use
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    // On a schema version with no migration path, Room drops and recreates the
                    // tables, so stored watched flags are lost.
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        SeriesDatabase.instance.episodeDao().setEpisodeWatched($episodeId, watched);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If obj is a failed result, its exception is rethrown here before any database work.
        ResultKt.throwOnFailure(obj);
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        SeriesDatabase.instance.episodeDao().setEpisodeWatched(this.$episodeId, this.$watched ? 1 : 0);
        return Unit.INSTANCE;
    }

    public UpdateEpisodeWatchedTask(long episodeId, boolean watched, Continuation<? super UpdateEpisodeWatchedTask> completion) {
        // Arity 2 matches the two parameters of Function2.
        super(2, (Continuation) completion);
        this.$episodeId = episodeId;
        this.$watched = watched;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateEpisodeWatchedTask(this.$episodeId, this.$watched, (Continuation) completion);
    }
}
