/*
 * Stores and reads episodes in the episodes table through Room. Whole Episode objects are written
 * by an insert-or-replace adapter. A fixed set of shared UPDATE and DELETE statements change the
 * watched flag or remove a show's rows. Each of those methods asserts the calling context,
 * acquires and binds its statement, runs it between beginTransaction() and endTransaction(), and
 * releases it in finally. One-shot reads map matching rows into Episode objects. The three observe
 * methods return LiveData lists of EpisodeItem joined with series_info, and Room runs their
 * queries again whenever either table changes. One Converters instance serves both directions,
 * turning dates into Long timestamps and credit lists into JSON text and back.
 */
package app.credits.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.series.EpisodeItem;
import app.model.series.episode.Episode;
import app.model.series.episode.SimpleCredits;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps episodes rows to Episode and EpisodeItem. The comment on each method says which columns it
 * touches.
 */
public final class EpisodeDaoImpl implements EpisodeDao {
   /**
    * The constructor sets the database once and never replaces it. Every statement, query and
    * LiveData in this class runs against it.
    */
   public final RoomDatabase database;
   /**
    * Built once in the constructor. insert(...) binds each Episode through bind() below and runs
    * the same prepared INSERT for every element of the batch.
    */
   public final EntityInsertionAdapter<Episode> insertionAdapter;
   /**
    * The insert binding and every read mapping use this one instance, so air dates and credit
    * lists are written and read back through the same conversion code.
    */
   public final Converters converters;
   /**
    * Each SharedSQLiteStatement field holds one fixed SQL text. A method takes the compiled
    * statement with acquire(), binds every placeholder, executes it and hands it back with
    * release() in finally. Without release(), later calls would stop reusing it.
    */
   public final SharedSQLiteStatement deleteByShowStatement;
   public final SharedSQLiteStatement updateWatchedStatement;
   public final SharedSQLiteStatement updateWatchedSeasonEpisodeStatement;
   public final SharedSQLiteStatement markWatchedBeforeDateStatement;
   public final SharedSQLiteStatement unwatchShowStatement;
   public final SharedSQLiteStatement markSeasonWatchedBeforeStatement;
   public final SharedSQLiteStatement unwatchSeasonStatement;

   /**
    * Every statement and adapter is built once here and bound fresh on each call. The SQL text
    * returned by each createQuery() is the only place the column lists live.
    */
   public EpisodeDaoImpl(RoomDatabase __db) {
      this.converters = new Converters();
      this.database = __db;
      // The adapter compiles the INSERT once and calls bind() once per entity, so the positions
      // set in bind() are the only link between Episode getters and columns.
      this.insertionAdapter = new EntityInsertionAdapter<Episode>(__db) {
         @Override
         public String createQuery() {
            // Placeholder positions 1 to 14 follow this column list. The index passed to every
            // bind in bind() must keep the same order. A row whose key conflicts with an existing one
            // is replaced instead of failing the insert.
            return "INSERT OR REPLACE INTO `episodes` (`id`,`name`,`overview`,`air_date`,`episode_number`,`season_number`,`still_path`,`vote_average`,`vote_count`,`production_code`,`show_id`,`crew`,`guest_stars`,`watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Episode entity) {
            // Each nullable field gets an explicit bindNull instead of an unbound position. The
            // same statement is reused across a batch, so a skipped position could keep the value
            // bound for the previous row.
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            if (entity.getOverview() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getOverview());
            }

            // toTimestamp turns the Date into a Long. A null result stores SQL NULL, which the
            // mark-watched statements and the observe queries exclude through air_date IS NOT
            // NULL.
            Long airDateMillis = EpisodeDaoImpl.this.converters.toTimestamp(entity.getAirDate());
            if (airDateMillis == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, airDateMillis);
            }

            statement.bindLong(5, entity.getEpisodeNumber());
            statement.bindLong(6, entity.getSeasonNumber());
            if (entity.getStillPath() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getStillPath());
            }

            // Bound as a double here, while the read side returns it through getFloat as a Float.
            if (entity.getVoteAverage() == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.getVoteAverage());
            }

            if (entity.getVoteCount() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, entity.getVoteCount());
            }

            if (entity.getProductionCode() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getProductionCode());
            }

            // show_id is the value every delete, every update and the series_info joins in this
            // class filter on.
            statement.bindLong(11, entity.getShowId());
            // crew and guest stars are stored as text columns. fromJson on read must accept
            // whatever toJson writes, including null.
            String serialized = EpisodeDaoImpl.this.converters.toJson(entity.getCrew());
            if (serialized == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, serialized);
            }

            serialized = EpisodeDaoImpl.this.converters.toJson(entity.getGuestStars());
            if (serialized == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, serialized);
            }

            // Stored as 1 or 0 here. The readers treat any nonzero value as watched, and
            // setEpisodeWatched stores whatever int it is given.
            statement.bindLong(14, entity.isWatched() ? 1 : 0);
         }
      };
      this.deleteByShowStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every episode row whose show_id equals the bound value, whatever its season
            // or watched state.
            return "DELETE FROM episodes WHERE show_id=?";
         }
      };
      this.updateWatchedStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Placeholder 1 is the new watched value and placeholder 2 is the episode id, so
            // callers bind watched before id.
            return "UPDATE episodes SET watched = ? WHERE id = ?";
         }
      };
      this.updateWatchedSeasonEpisodeStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Finds the row by show, season and episode number instead of by id. If several rows
            // share those three numbers, all of them are updated.
            return "UPDATE episodes SET watched = ? WHERE show_id = ? AND season_number = ? AND episode_number = ?";
         }
      };
      this.markWatchedBeforeDateStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The cutoff is inclusive and covers every season of the show. With cutoff 500, rows
            // with air_date 300 and 500 become watched, a row at 501 stays as it was, and NULL air
            // dates never match. Rows past the cutoff are never set back to 0.
            return "UPDATE episodes SET watched = 1 WHERE show_id = ? AND air_date IS NOT NULL AND air_date <= ?";
         }
      };
      this.unwatchShowStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Clears watched on every episode of the show, aired or not, with no date condition.
            return "UPDATE episodes SET watched = 0 WHERE show_id = ?";
         }
      };
      this.markSeasonWatchedBeforeStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Same inclusive cutoff as the show-wide statement, narrowed to one season_number.
            return "UPDATE episodes SET watched = 1 WHERE show_id = ? AND season_number = ? AND air_date IS NOT NULL AND air_date <= ?";
         }
      };
      this.unwatchSeasonStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE episodes SET watched = 0 WHERE show_id = ? AND season_number = ?";
         }
      };
   }

   /**
    * The whole batch runs between one beginTransaction() and one endTransaction().
    * setTransactionSuccessful() is reached only if every row was bound and inserted without
    * throwing. endTransaction() runs on every path.
    */
   @Override
   public void insertAll(Episode... episodes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // insert() walks the array in order. With zero episodes no row is written and the empty
         // transaction still commits.
         this.insertionAdapter.insert(episodes);
         this.database.setTransactionSuccessful();
      } finally {
         // endTransaction() without a preceding setTransactionSuccessful() rolls back, so a
         // failure on any row leaves none of the batch stored.
         this.database.endTransaction();
      }

   }

   @Override
   public void deleteByShowId(long id) {
      // The statement is fetched and bound before beginTransaction(). It is handed back in finally even when
      // execution throws.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByShowStatement.acquire();
      _stmt.bindLong(1, id);
      this.database.beginTransaction();

      try {
         // No matching rows is not an error. The affected-row count returned here is discarded.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.deleteByShowStatement.release(_stmt);
      }

   }

   /**
    * Sets the watched column of the single episode with this id. watched is bound as the column
    * value, so callers pass 0 or 1.
    */
   @Override
   public void setEpisodeWatched(long id, int watched) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.updateWatchedStatement.acquire();
      // Example: setEpisodeWatched(42, 1) binds position 1 to 1 and position 2 to 42. An id with
      // no row changes nothing.
      _stmt.bindLong(1, watched);
      _stmt.bindLong(2, id);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.updateWatchedStatement.release(_stmt);
      }

   }

   /**
    * Same update as setEpisodeWatched, but the row is found by show id plus season and episode
    * numbers. They are bound in placeholder order: watched, show, season, episode.
    */
   @Override
   public void setEpisodeWatchedByNumber(long id, int seasonNumber, int episodeNumber, int watched) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.updateWatchedSeasonEpisodeStatement.acquire();
      // Example: (7, 2, 5, 1) sets watched = 1 on show 7, season 2, episode 5.
      _stmt.bindLong(1, watched);
      _stmt.bindLong(2, id);
      _stmt.bindLong(3, seasonNumber);
      _stmt.bindLong(4, episodeNumber);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.updateWatchedSeasonEpisodeStatement.release(_stmt);
      }

   }

   /**
    * Marks watched every episode of this show and season that has aired at or before the third
    * argument. cutoffMillis is compared with air_date, not with episode_number, so it must be a
    * timestamp in the stored air_date units. Episodes with no air date are never touched.
    */
   @Override
   public void markSeasonWatchedUntil(long id, int seasonNumber, long cutoffMillis) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.markSeasonWatchedBeforeStatement.acquire();
      _stmt.bindLong(1, id);
      _stmt.bindLong(2, seasonNumber);
      _stmt.bindLong(3, cutoffMillis);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.markSeasonWatchedBeforeStatement.release(_stmt);
      }

   }

   /**
    * Show-wide form of markSeasonWatchedUntil: every season of the show is matched, and only air
    * dates at or before cutoffMillis, in stored air_date units, count. Episodes after the cutoff
    * keep whatever flag they already had.
    */
   @Override
   public void markShowWatchedUntil(long id, long cutoffMillis) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.markWatchedBeforeDateStatement.acquire();
      _stmt.bindLong(1, id);
      // Example: cutoff 500 with episodes at 300, 500, 501 and one with no date marks only the
      // first two.
      _stmt.bindLong(2, cutoffMillis);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.markWatchedBeforeDateStatement.release(_stmt);
      }

   }

   /**
    * Clears watched for one season of a show.
    */
   @Override
   public void setSeasonUnwatched(long id, int seasonNumber) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.unwatchSeasonStatement.acquire();
      _stmt.bindLong(1, id);
      // Example: (7, 2) clears season 2 of show 7 only. Other seasons keep their flags.
      _stmt.bindLong(2, seasonNumber);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.unwatchSeasonStatement.release(_stmt);
      }

   }

   /**
    * Resets watched to 0 for every episode of the show in one statement, using the same acquire,
    * transaction and release pattern as the other writes.
    */
   @Override
   public void setShowUnwatched(long id) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.unwatchShowStatement.acquire();
      _stmt.bindLong(1, id);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // hand the shared statement back for reuse
         this.unwatchShowStatement.release(_stmt);
      }

   }

   /**
    * Reads every column of one season's rows into Episode objects, sorted by episode_number. An
    * unknown show or season yields an empty list, not null.
    */
   @Override
   public List<Episode> getSeasonEpisodes(long show, int season) {
      // The 2 passed to acquire() is the argument count. It must equal the number of placeholders
      // bound below.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE show_id=? AND season_number=? ORDER BY episode_number", 2);
      _sql.bindLong(1, show);
      _sql.bindLong(2, season);
      this.database.assertNotSuspendingTransaction();
      // false asks DBUtil for no copied cursor and null passes no cancellation signal, so the
      // cursor reads the database directly and must be closed here.
      Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

      try {
         // Indexes are resolved by column name once, before the loop. getColumnIndexOrThrow throws
         // if the SELECT * result lacks any of these names, for example after a column rename.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
         int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "air_date");
         int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
         int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
         int _cursorIndexOfStillPath = CursorUtil.getColumnIndexOrThrow(_cursor, "still_path");
         int _cursorIndexOfVoteAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_average");
         int _cursorIndexOfVoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_count");
         int _cursorIndexOfProductionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_code");
         int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
         int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
         int _cursorIndexOfGuestStars = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_stars");
         int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
         // Presized from getCount() so the list does not grow while rows are added.
         ArrayList<Episode> result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Text columns are checked with isNull first, so NULL reaches Episode as null rather
            // than being read as a string.
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            String _tmpOverview = _cursor.isNull(_cursorIndexOfOverview) ? null : _cursor.getString(_cursorIndexOfOverview);
            Long _tmp;
            // A null air_date reaches toDate as a null Long rather than as 0.
            if (_cursor.isNull(_cursorIndexOfAirDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(_cursorIndexOfAirDate);
            }

            Date _tmpAirDate = this.converters.toDate(_tmp);
            // episode_number, season_number and show_id are read without a null check, so they go
            // straight into primitive values.
            int _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            int _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            String _tmpStillPath = _cursor.isNull(_cursorIndexOfStillPath) ? null : _cursor.getString(_cursorIndexOfStillPath);
            // vote_average and vote_count keep NULL as null in boxed types instead of reading a
            // number.
            Float _tmpVoteAverage;
            if (_cursor.isNull(_cursorIndexOfVoteAverage)) {
               _tmpVoteAverage = null;
            } else {
               _tmpVoteAverage = _cursor.getFloat(_cursorIndexOfVoteAverage);
            }

            Integer _tmpVoteCount;
            if (_cursor.isNull(_cursorIndexOfVoteCount)) {
               _tmpVoteCount = null;
            } else {
               _tmpVoteCount = _cursor.getInt(_cursorIndexOfVoteCount);
            }

            String _tmpProductionCode = _cursor.isNull(_cursorIndexOfProductionCode) ? null : _cursor.getString(_cursorIndexOfProductionCode);
            long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            String _tmp_1 = _cursor.isNull(_cursorIndexOfCrew) ? null : _cursor.getString(_cursorIndexOfCrew);
            List<SimpleCredits> _tmpCrew = this.converters.fromJson(_tmp_1);
            String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuestStars)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getString(_cursorIndexOfGuestStars);
            }

            List<SimpleCredits> _tmpGuestStars = this.converters.fromJson(_tmp_2);
            // Any nonzero stored value reads as watched, so 1 and 2 both give true and only 0
            // gives false.
            boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
            // Arguments are passed in the same order as the INSERT column list, from id through
            // watched.
            Episode _item = new Episode(_tmpId, _tmpName, _tmpOverview, _tmpAirDate, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpStillPath, _tmpVoteAverage, _tmpVoteCount, _tmpProductionCode, _tmpShowId, _tmpCrew, _tmpGuestStars, _tmpWatched);
            result.add(_item);
         }

         // The cursor is closed and release() is called on the query even if mapping a row throws.
         return result;
      } finally {
         _cursor.close();
         _sql.release();
      }
   }

   /**
    * Looks up one episode by show, season and episode number. Returns null when no row matches,
    * and if several rows match only the first row of the cursor is mapped.
    */
   @Override
   public Episode getEpisode(long show, int season, int episode) {
      // The 3 passed to acquire() is the placeholder count for show, season and episode.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM episodes WHERE show_id=? AND season_number=? AND episode_number=? ORDER BY episode_number", 3);
      _sql.bindLong(1, show);
      _sql.bindLong(2, season);
      _sql.bindLong(3, episode);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
         int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "air_date");
         int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
         int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
         int _cursorIndexOfStillPath = CursorUtil.getColumnIndexOrThrow(_cursor, "still_path");
         int _cursorIndexOfVoteAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_average");
         int _cursorIndexOfVoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_count");
         int _cursorIndexOfProductionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_code");
         int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
         int _cursorIndexOfCrew = CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
         int _cursorIndexOfGuestStars = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_stars");
         int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
         Episode _result;
         // moveToFirst() is false on an empty result, which leads to the null return below.
         if (_cursor.moveToFirst()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            String _tmpOverview = _cursor.isNull(_cursorIndexOfOverview) ? null : _cursor.getString(_cursorIndexOfOverview);
            Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAirDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(_cursorIndexOfAirDate);
            }

            Date _tmpAirDate = this.converters.toDate(_tmp);
            int _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            int _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            String _tmpStillPath = _cursor.isNull(_cursorIndexOfStillPath) ? null : _cursor.getString(_cursorIndexOfStillPath);
            Float _tmpVoteAverage;
            if (_cursor.isNull(_cursorIndexOfVoteAverage)) {
               _tmpVoteAverage = null;
            } else {
               _tmpVoteAverage = _cursor.getFloat(_cursorIndexOfVoteAverage);
            }

            Integer _tmpVoteCount;
            if (_cursor.isNull(_cursorIndexOfVoteCount)) {
               _tmpVoteCount = null;
            } else {
               _tmpVoteCount = _cursor.getInt(_cursorIndexOfVoteCount);
            }

            String _tmpProductionCode = _cursor.isNull(_cursorIndexOfProductionCode) ? null : _cursor.getString(_cursorIndexOfProductionCode);
            long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            String _tmp_1 = _cursor.isNull(_cursorIndexOfCrew) ? null : _cursor.getString(_cursorIndexOfCrew);
            List<SimpleCredits> _tmpCrew = this.converters.fromJson(_tmp_1);
            String _tmp_2 = _cursor.isNull(_cursorIndexOfGuestStars) ? null : _cursor.getString(_cursorIndexOfGuestStars);
            List<SimpleCredits> _tmpGuestStars = this.converters.fromJson(_tmp_2);
            boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
            _result = new Episode(_tmpId, _tmpName, _tmpOverview, _tmpAirDate, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpStillPath, _tmpVoteAverage, _tmpVoteCount, _tmpProductionCode, _tmpShowId, _tmpCrew, _tmpGuestStars, _tmpWatched);
         } else {
            _result = null;
         }

         return _result;
      } finally {
         _cursor.close();
         _sql.release();
      }
   }

   /**
    * Returns a LiveData that runs call() again each time Room reports a change to episodes or
    * series_info. Rows come from an INNER JOIN, so episodes of a show with no series_info row are
    * left out. Results are ordered by season, then episode, ascending.
    */
   @Override
   public LiveData<List<EpisodeItem>> observeShowEpisodes(long showId) {
      // seriesName and language are aliases, and the index lookups in call() find them by those
      // alias names. Renaming an alias here needs the same change there.
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT episodes.id, episodes.show_id, episodes.episode_number, episodes.season_number, episodes.name, episodes.air_date, episodes.watched, series_info.name AS seriesName, series_info.language AS language FROM episodes INNER JOIN series_info ON episodes.show_id = series_info.id WHERE episodes.show_id = ? ORDER BY episodes.season_number ASC, episodes.episode_number ASC", 1);
      // Bound once, here. Every later run of call() reuses this binding, so the LiveData keeps
      // following the showId passed in.
      _sql.bindLong(1, showId);
      // false tells Room the query need not run inside a transaction. The table array must name
      // every table the SQL reads, or changes to that table would not refresh the list.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"episodes", "series_info"}, false, new Callable<List<EpisodeItem>>() {
         @Override
         public void finalize() {
            // The bound query is shared by every run of call(). release() on it happens only here, not
            // inside call().
            _sql.release();
         }

         @Override
         public List<EpisodeItem> call() {
            // Each run opens a fresh cursor on the same bound query and closes it in finally.
            Cursor _cursor = DBUtil.query(EpisodeDaoImpl.this.database, _sql, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
               int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
               int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "air_date");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
               int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
               ArrayList<EpisodeItem> result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                  int _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                  int _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfAirDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfAirDate);
                  }

                  Date _tmpAirDate = EpisodeDaoImpl.this.converters.toDate(_tmp);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  // EpisodeItem takes seriesName and language before watched, unlike the SELECT
                  // column order.
                  EpisodeItem _item = new EpisodeItem(_tmpId, _tmpShowId, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpName, _tmpAirDate, _tmpSeriesName, _tmpLanguage, _tmpWatched);
                  result.add(_item);
               }

               return result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Lists episodes whose air_date falls in the half-open range [fromDate, toDate). With 100 and
    * 200, dates 100 and 199 are included and 200 is not. Results run newest first, with ties
    * ordered by series name. NULL air dates are excluded, and fromDate >= toDate gives an empty
    * list.
    */
   @Override
   public LiveData<List<EpisodeItem>> observeEpisodesBetween(long fromDate, long toDate) {
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT episodes.id, episodes.show_id, episodes.episode_number, episodes.season_number, episodes.name, episodes.air_date, episodes.watched, series_info.name AS seriesName, series_info.language AS language FROM episodes INNER JOIN series_info ON episodes.show_id = series_info.id WHERE episodes.air_date IS NOT NULL AND episodes.air_date >= ? AND episodes.air_date < ?  ORDER BY episodes.air_date DESC, series_info.name ASC", 2);
      // fromDate fills the >= placeholder and toDate the < placeholder, so swapping them returns
      // nothing.
      _sql.bindLong(1, fromDate);
      _sql.bindLong(2, toDate);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"episodes", "series_info"}, false, new Callable<List<EpisodeItem>>() {
         @Override
         public void finalize() {
            _sql.release();
         }

         @Override
         public List<EpisodeItem> call() {
            Cursor _cursor = DBUtil.query(EpisodeDaoImpl.this.database, _sql, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
               int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
               int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "air_date");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
               int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
               ArrayList<EpisodeItem> result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                  int _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                  int _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfAirDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfAirDate);
                  }

                  Date _tmpAirDate = EpisodeDaoImpl.this.converters.toDate(_tmp);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  EpisodeItem _item = new EpisodeItem(_tmpId, _tmpShowId, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpName, _tmpAirDate, _tmpSeriesName, _tmpLanguage, _tmpWatched);
                  result.add(_item);
               }

               return result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Lists every episode airing at or after fromDate, with no upper bound. Results run oldest
    * first, then by series name, the opposite date order from observeEpisodesBetween.
    */
   @Override
   public LiveData<List<EpisodeItem>> observeEpisodesFrom(long fromDate) {
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT episodes.id, episodes.show_id, episodes.episode_number, episodes.season_number, episodes.name, episodes.air_date, episodes.watched, series_info.name AS seriesName, series_info.language AS language FROM episodes INNER JOIN series_info ON episodes.show_id = series_info.id WHERE episodes.air_date IS NOT NULL AND episodes.air_date >= ? ORDER BY episodes.air_date ASC, series_info.name ASC", 1);
      // Only one placeholder is bound, matching the 1 passed to acquire().
      _sql.bindLong(1, fromDate);
      return this.database.getInvalidationTracker().createLiveData(new String[]{"episodes", "series_info"}, false, new Callable<List<EpisodeItem>>() {
         @Override
         public void finalize() {
            _sql.release();
         }

         @Override
         public List<EpisodeItem> call() {
            Cursor _cursor = DBUtil.query(EpisodeDaoImpl.this.database, _sql, false, null);

            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
               int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
               int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "season_number");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "air_date");
               int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
               int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
               int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
               ArrayList<EpisodeItem> result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  long _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                  int _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
                  int _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
                  String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                  Long _tmp;
                  if (_cursor.isNull(_cursorIndexOfAirDate)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getLong(_cursorIndexOfAirDate);
                  }

                  Date _tmpAirDate = EpisodeDaoImpl.this.converters.toDate(_tmp);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  EpisodeItem _item = new EpisodeItem(_tmpId, _tmpShowId, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpName, _tmpAirDate, _tmpSeriesName, _tmpLanguage, _tmpWatched);
                  result.add(_item);
               }

               return result;
            } finally {
               _cursor.close();
            }
         }
      });
   }
}
