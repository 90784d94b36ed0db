/*
 * Declares episode storage for shows: bulk insert, reads by show, season, episode number or
 * air-date bounds, deletion of a show's episodes, and watched-flag updates at episode, season or
 * show scope.
 */
package app.credits.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.series.EpisodeItem;
import app.model.series.episode.Episode;

public interface EpisodeDao {
   void insertAll(Episode... episodes);

   /**
    * LiveData results are read through observers; getSeasonEpisodes and getEpisode return directly.
    */
   LiveData<List<EpisodeItem>> observeShowEpisodes(long showId);

   LiveData<List<EpisodeItem>> observeEpisodesBetween(long fromDate, long toDate);

   List<Episode> getSeasonEpisodes(long showId, int seasonNumber);

   LiveData<List<EpisodeItem>> observeEpisodesFrom(long fromDate);

   Episode getEpisode(long showId, int seasonNumber, int episodeNumber);

   void deleteByShowId(long showId);

   /**
    * The watched flag is passed as an int, both here and in setEpisodeWatchedByNumber, rather than
    * a boolean.
    */
   void setEpisodeWatched(long episodeId, int watched);

   void markShowWatchedUntil(long showId, long cutoffMillis);

   void setSeasonUnwatched(long showId, int seasonNumber);

   void setEpisodeWatchedByNumber(long showId, int seasonNumber, int episodeNumber, int watched);

   void markSeasonWatchedUntil(long showId, int seasonNumber, long cutoffMillis);

   void setShowUnwatched(long showId);
}
