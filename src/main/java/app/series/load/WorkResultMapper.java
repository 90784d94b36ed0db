package app.series.load;

import androidx.work.ListenableWorker;

import java.util.List;

import io.reactivex.functions.Function;

public final class WorkResultMapper implements Function {
    public static final WorkResultMapper INSTANCE = new WorkResultMapper();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        // A single false anywhere picks Result.retry(). An empty list, or one that is all true,
        // picks Result.success().
        return !list.contains(Boolean.FALSE) ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }
}
