package ru.ixtenix.oleg.series.time.manager;

import e.q.x.a;

import g.a.a.a.n_2;

import java.util.Date;

import k.j_2;
import k.m.d_2;
import k.m.j.a.e_2;
import k.m.j.a.h_2;
import k.o.b.p_2;

import l.a.z;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Marks one season of a show. Watched stores the current time, in milliseconds since the epoch,
 * through setSeasonWatchedAt. Not watched calls setSeasonWatched with no time. The values are
 * fixed at construction.
 */
@e_2(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateSeasonWatched$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateSeasonWatchedTask extends h_2 implements p_2<z, d_2<? super j_2>, Object> {
    public final boolean $watched;
    public final long $showId;
    public final int $seasonN;

    @Override
    public Object e(Object o, Object o2) {
        final z scope = (z) o;
        final d_2 continuation = (d_2) o2;
        // e does no write itself. It builds a fresh task with the same three values and runs h on
        // it, and it always returns the unit value.
        final UpdateSeasonWatchedTask task = new UpdateSeasonWatchedTask(
                this.$watched,
                this.$showId,
                this.$seasonN, continuation);
        final j_2 unit = j_2.a;
        task.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        n_2.j0(obj);
        if (this.$watched) {
            // create the database on first use
            if (SeriesDatabase.instance == null) {
                synchronized (k.o.c.p_2.a(SeriesDatabase.class)) {
                    e.t.j_2.a builder = a.i(App.Companion.getContext(), SeriesDatabase.class, "series_db");
                    builder.i = false;
                    builder.j = true;
                    SeriesDatabase.instance = (SeriesDatabase) builder.b();
                }
            }
            SeriesDatabase database = SeriesDatabase.instance;
            // The time is read when h runs, not when the task is created.
            database.secondDao().setSeasonWatchedAt(this.$showId, this.$seasonN, new Date().getTime());
        } else  {
            if (SeriesDatabase.instance == null) {
                synchronized (k.o.c.p_2.a(SeriesDatabase.class)) {
                    e.t.j_2.a builder = a.i(App.Companion.getContext(), SeriesDatabase.class, "series_db");
                    builder.i = false;
                    builder.j = true;
                    SeriesDatabase.instance = (SeriesDatabase) builder.b();
                }
            }
            SeriesDatabase database = SeriesDatabase.instance;
            database.secondDao().setSeasonWatched(this.$showId, this.$seasonN);
        }
        return j_2.a;
    }

    public UpdateSeasonWatchedTask(boolean watched, long showId, int seasonN, d_2<? super UpdateSeasonWatchedTask> completion) {
        super(2, (d_2) completion);
        this.$watched = watched;
        this.$showId = showId;
        this.$seasonN = seasonN;
    }

    @Override
    public final d_2<j_2> a(Object obj, d_2<?> completion) {
        return (d_2<j_2>) (d_2) new UpdateSeasonWatchedTask(
                this.$watched,
                this.$showId,
                this.$seasonN,
                (d_2) completion);
    }
}
