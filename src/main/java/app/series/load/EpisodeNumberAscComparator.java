/*
 * Orders episodes by episode number, smallest first, through compareValues; any element that is
 * not an Episode throws ClassCastException.
 */
package app.series.load;

import app.model.series.episode.Episode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EpisodeNumberAscComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T left, T right) {
        return ComparisonsKt.compareValues(((Episode) left).getEpisodeNumber(), ((Episode) right).getEpisodeNumber());
    }
}
