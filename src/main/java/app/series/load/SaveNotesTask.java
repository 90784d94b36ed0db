package app.series.load;

import app.model.series.SeriesNotes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

/* compiled from: SeriesManager.kt */
@DebugMetadata(c = "ru.example.dev.series.time.manager.SeriesManager$saveNotes$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveNotesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Coroutine body that saves a series' notes to the shared database.
    public final String $notes;
    public final long $seriesId;

    public SaveNotesTask(long seriesId, String notes, Continuation<? super SaveNotesTask> completion) {
        super(2, (Continuation) completion);
        this.$seriesId = seriesId;
        this.$notes = notes;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Every run gets a fresh task built from the captured id and notes. The value argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new SaveNotesTask(this.$seriesId, this.$notes, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g.a.a.a.n_2.j0(result);
        // Lazily create the shared database instance
        if (SeriesDatabase.instance == null) {
            // The same lazy setup as the other database users here. Whichever runs first creates
            // the instance.
            synchronized (Reflection.getOrCreateKotlinClass(SeriesDatabase.class)) {
                e.t.j_2.a builder = e.q.x.a.i(App.Companion.getContext(), SeriesDatabase.class, "series_db");
                builder.i = false;
                builder.j = true;
                SeriesDatabase.instance = (SeriesDatabase) builder.b();
            }
        }
        SeriesDatabase database = SeriesDatabase.instance;
        // A new SeriesNotes object is built each time from the captured id and text.
        database.notesDao().insert(new SeriesNotes(this.$seriesId, this.$notes));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // There is no suspension point, so the body runs to completion right away and returns
        // Unit.
        return ((SaveNotesTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
