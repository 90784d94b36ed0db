package app.series.ui.search;

import app.model.series.Season;
import java.util.Comparator;

/**
 * Orders Season objects by number. Passing any other type fails the cast with ClassCastException.
 */
public final class SeasonNumberComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return g.a.a.a.n_2.t(((Season) first).getNumber(), ((Season) second).getNumber());
    }
}
