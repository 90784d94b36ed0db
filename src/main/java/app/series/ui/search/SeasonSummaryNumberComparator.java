/*
 * Comparator that casts items to SeasonSummary and orders them by their nullable season number.
 * Kotlin's compareValues places a null number before any non-null one.
 */
package app.series.ui.search;

import app.model.series.episode.SeriesInfo;
import java.util.Comparator;

public final class SeasonSummaryNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SeriesInfo.SeasonSummary) first).getSeasonNumber(), ((SeriesInfo.SeasonSummary) second).getSeasonNumber());
    }
}
