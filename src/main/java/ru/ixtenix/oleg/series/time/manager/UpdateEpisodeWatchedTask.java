package ru.ixtenix.oleg.series.time.manager;

import e.q.x.a;

import g.a.a.a.n_2;

import k.j_2;
import k.m.d_2;
import k.m.j.a.e_2;
import k.m.j.a.h_2;
import k.o.b.p_2;

import l.a.z;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/**
 * Sets the episode watched flag for $showId: true is stored as 1 and false as 0. e and h perform
 * the same single write through secondDao().setEpisodeWatched.
 */
@e_2(c = "ru.ixtenix.oleg.series.time.manager.SeriesManager$updateEpisodeWatched$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateEpisodeWatchedTask extends h_2 implements p_2<z, d_2<? super j_2>, Object> {
    public final long $showId;
    public final boolean $watched;

    @Override
    public Object e(Object o, Object o2) {
        final z scope = (z) o;
        final d_2 continuation = (d_2) o2;
        long id = $showId;
        // The value is stored as an int, so only 1 or 0 ever reaches setEpisodeWatched.
        int watched = $watched ? 1 : 0;
        if (continuation != null) {
            continuation.getContext();
        }
        final j_2 unit = j_2.a;
        n_2.j0(unit);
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
        database.secondDao().setEpisodeWatched(id, watched);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        n_2.j0(obj);
        if (SeriesDatabase.instance == null) {
            synchronized (k.o.c.p_2.a(SeriesDatabase.class)) {
                e.t.j_2.a builder = a.i(App.Companion.getContext(), SeriesDatabase.class, "series_db");
                builder.i = false;
                builder.j = true;
                SeriesDatabase.instance = (SeriesDatabase) builder.b();
            }
        }
        SeriesDatabase database = SeriesDatabase.instance;
        database.secondDao().setEpisodeWatched(this.$showId, this.$watched ? 1 : 0);
        return j_2.a;
    }

    public UpdateEpisodeWatchedTask(long showId, boolean watched, d_2<? super UpdateEpisodeWatchedTask> completion) {
        super(2, (d_2) completion);
        this.$showId = showId;
        this.$watched = watched;
    }

    @Override
    public final d_2<j_2> a(Object obj, d_2<?> completion) {
        return (d_2<j_2>) (d_2) new UpdateEpisodeWatchedTask(this.$showId, this.$watched, (d_2) completion);
    }
}
