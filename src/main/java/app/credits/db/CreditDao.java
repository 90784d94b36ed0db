package app.credits.db;

import java.util.List;

import app.model.series.episode.Credits;

/**
 * Every method addresses the credits of one item by itemId.
 */
public interface CreditDao {
   void insertCredits(long itemId, List<Credits> credits);

   List<Credits> getCredits(long itemId);

   void deleteCredits(long itemId);
}
