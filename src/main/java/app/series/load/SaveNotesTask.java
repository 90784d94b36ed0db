/*
 * Coroutine body that stores the notes text for one series in the shared Room database, creating
 * that database on first use. invoke builds a fresh task through create and runs invokeSuspend at
 * once. Because the body has no suspension points, the whole save finishes within that single
 * call.
 */
package app.series.load;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.series.SeriesNotes;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.room.SeriesDatabase;

@DebugMetadata(c = "ru.example.dev.series.time.manager.SeriesManager$saveNotes$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveNotesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $notes;
    public final long $seriesId;

    public SaveNotesTask(long seriesId, String notes, Continuation<? super SaveNotesTask> completion) {
        // The arity 2 given to the base class matches the two parameters of invoke: the scope and
        // the continuation.
        super(2, (Continuation) completion);
        this.$seriesId = seriesId;
        this.$notes = notes;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveNotesTask(this.$seriesId, this.$notes, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any database work is done.
        ResultKt.throwOnFailure(result);
        // Lazily create the shared database instance
        if (SeriesDatabase.instance == null) {
            synchronized (SeriesDatabase.class) {
                // Checked again under the class lock so that a thread which waited on the lock
                // uses the instance just built instead of creating a second one.
                if (SeriesDatabase.instance == null) {
                    RoomDatabase.Builder<SeriesDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), SeriesDatabase.class, "series_db");
                    // When the schema version changes without a migration path, Room drops and
                    // recreates the tables instead of failing, so stored data is lost.
                    builder.fallbackToDestructiveMigration();
                    SeriesDatabase.instance = builder.build();
                }
            }
        }
        // The notes row is built from this series id and the notes text exactly as captured.
        SeriesDatabase.instance.seriesNoteDao().insertNotes(new SeriesNotes(this.$seriesId, this.$notes));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SaveNotesTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
