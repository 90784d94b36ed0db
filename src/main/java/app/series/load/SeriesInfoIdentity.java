/*
 * Combiner that returns its first SeriesInfo and ignores the second, so combining two sources
 * yields only the first source's value.
 */
package app.series.load;

import app.model.series.episode.SeriesInfo;

import io.reactivex.functions.BiFunction;

public final class SeriesInfoIdentity implements BiFunction {
    public static final SeriesInfoIdentity instance = new SeriesInfoIdentity();

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        SeriesInfo seriesInfo = (SeriesInfo) first;
        return seriesInfo;
    }
}
