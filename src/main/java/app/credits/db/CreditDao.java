package app.credits.db;

import java.util.List;

import app.model.series.episode.Credits;

/**
 * Every method addresses the credits of one show by showId.
 */
public interface CreditDao {
   void insertCredits(long showId, List<Credits> credits);

   List<Credits> getCredits(long showId);

   void deleteCredits(long showId);
}
