/*
 * Comparator that casts both items to Season and orders them ascending by season number. Any other
 * item type fails with ClassCastException.
 */
package app.series.ui.search;

import app.model.series.Season;
import java.util.Comparator;

public final class SeasonNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Season) first).getNumber(), ((Season) second).getNumber());
    }
}
