package app.credits.db;

import app.model.series.Poster;

import java.util.List;

/**
 * Poster rows kept per show; all three methods key on show id.
 */
public interface PosterDao {
   void insertEpisodes(Poster... episodes);

   List<Poster> getEpisodesForShow(long showId);

   void deleteByShow(long showId);
}
