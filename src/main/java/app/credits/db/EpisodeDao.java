package app.credits.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.series.EpisodeItem;
import app.model.series.episode.Episode;

public interface EpisodeDao {
   /**
    * Varargs, so callers may pass an array or no episodes at all.
    */
   void insertAll(Episode... episodes);

   /**
    * LiveData results are read through observers; getPage and getItem return directly.
    */
   LiveData<List<EpisodeItem>> observeItems(long showId);

   LiveData<List<EpisodeItem>> observeFiltered(long showId, long type);

   List<Episode> getPage(long showId, int offset);

   LiveData<List<EpisodeItem>> observeAll(long showId);

   Episode getItem(long showId, int seasonNumber, int episodeNumber);

   void deleteByParent(long showId);

   void updateRank(long showId, int rank);

   void updatePair(long showId, long cutoffMillis);

   void updateStatus(long showId, int status);

   void updatePage(long showId, int episodeIndex, int nextEpisode, int pairEpisodeId);

   void updateLinked(long showId, int seasonNumber, long cutoffMillis);

   void deleteByCreditId(long showId);
}
