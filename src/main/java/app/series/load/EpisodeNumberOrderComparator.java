/*
 * Orders episodes ascending by episode number; SeasonMerger sorts a season's localized episodes
 * with it before merging.
 */
package app.series.load;

import app.model.series.episode.Episode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EpisodeNumberOrderComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T left, T right) {
        return ComparisonsKt.compareValues(((Episode) left).getEpisodeNumber(), ((Episode) right).getEpisodeNumber());
    }
}
