/*
 * Sorts elements in ascending order of their SimpleCredits order value, using Kotlin's
 * compareValues.
 */
package app.series.ui.search;

import java.util.Comparator;

import app.model.series.episode.SimpleCredits;

public final class CreditsOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Both arguments must be SimpleCredits, or the cast throws ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((SimpleCredits) first).getOrder(), ((SimpleCredits) second).getOrder());
    }
}
