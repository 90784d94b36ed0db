/*
 * Returns its first argument as a SeriesInfo and drops the second, so a zip keeps only the first
 * source's value.
 */
package app.series.load;

import app.model.series.episode.SeriesInfo;
import io.reactivex.functions.BiFunction;

public final class FirstArgSelector implements BiFunction {
    public static final FirstArgSelector INSTANCE = new FirstArgSelector();

    @Override
    public final Object apply(Object first, Object second) {
        SeriesInfo info = (SeriesInfo) first;
        return info;
    }
}
