package app.series.load;

import java.util.List;

import app.model.series.episode.SeriesInfo;
import io.reactivex.functions.BiFunction;

public final class FirstArgSelector implements BiFunction {
    public static final FirstArgSelector INSTANCE = new FirstArgSelector();

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Returns the info unchanged. The second value only has to arrive; its contents are
        // ignored.
        SeriesInfo info = (SeriesInfo) obj;
        List list = (List) obj2;
        return info;
    }
}
