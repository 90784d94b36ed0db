package ru.ixtenix.oleg.series.time.manager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Date;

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
 * Marks one season of a show. Watched stores the current time, in milliseconds since the epoch,
 * through markSeasonWatchedUntil. Not watched calls setSeasonUnwatched with no time. The values are
 * fixed at construction.
 */
@DebugMetadata(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateSeasonWatched$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateSeasonWatchedTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $watched;
    public final long $showId;
    public final int $seasonN;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke does no write itself. It builds a fresh task with the same three values and runs
        // invokeSuspend on it, and it always returns the unit value.
        final UpdateSeasonWatchedTask task = new UpdateSeasonWatchedTask(
                this.$watched,
                this.$showId,
                this.$seasonN, (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.$watched) {
            // create the database on first use
            if (SeriesDatabase.instance == null) {
                synchronized (SeriesDatabase.class) {
                    if (SeriesDatabase.instance == null) {
                        RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                        builder.fallbackToDestructiveMigration();
                        SeriesDatabase.instance = builder.build();
                    }
                }
            }
            // The time is read when invokeSuspend runs, not when the task is created.
            SeriesDatabase.instance.episodeDao().markSeasonWatchedUntil(this.$showId, this.$seasonN, new Date().getTime());
        } else  {
            if (SeriesDatabase.instance == null) {
                synchronized (SeriesDatabase.class) {
                    if (SeriesDatabase.instance == null) {
                        RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                        builder.fallbackToDestructiveMigration();
                        SeriesDatabase.instance = builder.build();
                    }
                }
            }
            SeriesDatabase.instance.episodeDao().setSeasonUnwatched(this.$showId, this.$seasonN);
        }
        return Unit.INSTANCE;
    }

    public UpdateSeasonWatchedTask(boolean watched, long showId, int seasonN, Continuation<? super UpdateSeasonWatchedTask> completion) {
        super(2, (Continuation) completion);
        this.$watched = watched;
        this.$showId = showId;
        this.$seasonN = seasonN;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateSeasonWatchedTask(
                this.$watched,
                this.$showId,
                this.$seasonN,
                (Continuation) completion);
    }
}
