/*
 * Declares a batch insert of Poster objects, plus a lookup and a delete keyed by show id.
 */
package app.credits.db;

import app.model.series.Poster;

import java.util.List;

public interface PosterDao {
   void insertPosters(Poster... posters);

   List<Poster> getSeasonPosters(long showId);

   void deleteByShow(long showId);
}
