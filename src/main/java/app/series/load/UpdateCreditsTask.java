/*
 * Coroutine body that stores a series' cast list through the manager's credit DAO. invoke creates
 * a new task via create and runs invokeSuspend immediately. Because the body has no suspension
 * points, the insert happens within that call.
 */
package app.series.load;

import app.data.response.CreditsResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

@DebugMetadata(c = "ru.example.dev.series.time.manager.SeriesManager$updateCreditsInCache$1", f = "SeriesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateCreditsTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CreditsResponse $credits;
    public final SeriesManager $manager;
    public final long $seriesId;

    public UpdateCreditsTask(CreditsResponse credits, SeriesManager manager, long seriesId, Continuation<? super UpdateCreditsTask> completion) {
        // The 2 passed to the base class is the arity of invoke, which takes a scope and a
        // continuation.
        super(2, (Continuation) completion);
        this.$credits = credits;
        this.$manager = manager;
        this.$seriesId = seriesId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies the captured credits, manager and series id into a fresh task, so every
        // run works on its own object.
        return (Continuation<Unit>) (Continuation) new UpdateCreditsTask(this.$credits, this.$manager, this.$seriesId, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here and nothing is
        // inserted.
        ResultKt.throwOnFailure(result);
        // With an empty cast list no DAO call is made at all.
        if (!this.$credits.getCast().isEmpty()) {
            this.$manager.database.creditDao().insertCredits(this.$seriesId, this.$credits.getCast());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((UpdateCreditsTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
