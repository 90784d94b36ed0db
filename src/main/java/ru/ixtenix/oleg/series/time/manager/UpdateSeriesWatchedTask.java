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
 * Marks a whole show. Watched stores the current time, in milliseconds since the epoch, through
 * markShowWatchedUntil. Not watched calls setShowUnwatched. The values are fixed at construction.
 */
@DebugMetadata(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateSeriesWatched$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateSeriesWatchedTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $watched;
    public final long $showId;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke does no write itself. It runs invokeSuspend on a fresh task carrying the same
        // $watched and $showId, and it always returns the unit value.
        UpdateSeriesWatchedTask task = new UpdateSeriesWatchedTask($watched, $showId, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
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
            SeriesDatabase.instance.episodeDao().markShowWatchedUntil(this.$showId, new Date().getTime());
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
            SeriesDatabase.instance.episodeDao().setShowUnwatched(this.$showId);
        }
        return Unit.INSTANCE;
    }

    public UpdateSeriesWatchedTask(boolean watched, long showId, Continuation<? super UpdateSeriesWatchedTask> completion) {
        super(2, (Continuation) completion);
        this.$watched = watched;
        this.$showId = showId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateSeriesWatchedTask(
                this.$watched,
                this.$showId,
                (Continuation) completion);
    }
}
