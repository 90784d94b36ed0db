/*
 * Combines an English and a localized version of one season into the localized object. Its
 * episodes are sorted by number, a missing poster is taken from the English season, and each
 * localized episode is merged with the English episode of the same number. Each episode then gets
 * the series id and is written to the episode table when it is already cached or includeMissing is
 * TRUE.
 */
package app.series.load;

import android.text.TextUtils;

import app.model.series.episode.Episode;
import app.model.series.episode.Season;

import io.reactivex.functions.BiFunction;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.ixtenix.oleg.series.time.manager.SeriesManager;

public final class SeasonMerger implements BiFunction {
    public final Boolean $includeMissing;
    public final SeriesManager $manager;
    public final int $season;
    public final long $seriesId;

    public SeasonMerger(long seriesId, SeriesManager manager, int season, Boolean includeMissing) {
        this.$seriesId = seriesId;
        this.$manager = manager;
        this.$season = season;
        this.$includeMissing = includeMissing;
    }


    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        Season enSeason = (Season) first;
        Season langSeason = (Season) second;
        List<Episode> episodes = langSeason.getEpisodes();
        // Sorting is skipped for null or single-item lists, since their order cannot change.
        if (episodes != null && episodes.size() > 1) {
            CollectionsKt.sortWith(episodes, new EpisodeNumberOrderComparator());
        }
        List<Episode> langEpisodes = langSeason.getEpisodes();
        if (langEpisodes != null) {
            // A null or empty localized poster path is replaced by the English one.
            if (TextUtils.isEmpty(langSeason.getPosterPath())) {
                langSeason.setPosterPath(enSeason.getPosterPath());
            }
            List<Episode> enEpisodes = enSeason.getEpisodes();
            if (enEpisodes != null) {
                // Each localized episode is matched by a linear scan. Only the first English
                // episode with an equal number is merged in; unmatched localized episodes stay as
                // they are.
                for (Episode langEpisode : langEpisodes) {
                    Iterator<Episode> it = enEpisodes.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Episode enEpisode = it.next();
                        if (langEpisode.getEpisodeNumber() == enEpisode.getEpisodeNumber()) {
                            langEpisode.mergeWith(enEpisode);
                            break;
                        }
                    }
                }
            }
            for (Episode langEpisode : langEpisodes) {
                langEpisode.setShowId(this.$seriesId);
                Episode cachedEpisode = this.$manager.database.episodeDao().getEpisode(this.$seriesId, this.$season, langEpisode.getEpisodeNumber());
                // A null includeMissing counts as false. Only the cached watched flag is copied
                // here; the cached episode itself is not merged in.
                if (cachedEpisode != null || Boolean.TRUE.equals(this.$includeMissing)) {
                    langEpisode.setWatched(cachedEpisode != null ? cachedEpisode.isWatched() : false);
                    this.$manager.database.episodeDao().insertAll(langEpisode);
                }
            }
        }
        return langSeason;
    }
}
