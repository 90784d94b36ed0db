package app.credits.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.series.EpisodeItem;
import app.model.series.episode.Episode;
import app.model.series.episode.SimpleCredits;

import e.q.x.a;
import e.t.e_2;
import e.t.j_2;
import e.t.l_2;
import e.t.o_2;
import e.t.r.b;
import e.v.a.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps episodes rows to Episode and EpisodeItem. Several method names do not match the SQL they
 * run, so the comment on each method says which columns it actually touches.
 */
public final class EpisodeDaoImpl implements MediaDao {
   public final j_2 database;
   public final e_2<Episode> insertionAdapter;
   public final Converters converters;
   public final o_2 deleteByShowStatement;
   public final o_2 updateWatchedStatement;
   public final o_2 updateWatchedSeasonEpisodeStatement;
   public final o_2 markWatchedBeforeDateStatement;
   public final o_2 unwatchShowStatement;
   public final o_2 markSeasonWatchedBeforeStatement;
   public final o_2 unwatchSeasonStatement;

   /**
    * Every statement and adapter is built once here and bound fresh on each call. The SQL text
    * returned by each c() is the only place the column lists live.
    */
   public EpisodeDaoImpl(j_2 __db) {
      super();
      this.converters = new Converters();
      this.database = __db;
      this.insertionAdapter = new e_2<Episode>(__db) {
         @Override
         public String c() {
            // Placeholder positions 1 to 14 follow this column list. The index passed to every
            // bind in e() must keep the same order. A row whose key conflicts with an existing one
            // is replaced instead of failing the insert.
            return "INSERT OR REPLACE INTO `episodes` (`id`,`name`,`overview`,`air_date`,`episode_number`,`season_number`,`still_path`,`vote_average`,`vote_count`,`production_code`,`show_id`,`crew`,`guest_stars`,`watched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void e(f_2 statement, Episode entity) {
            // id, episode and season numbers and show_id are bound without a null check. Every
            // other column binds SQL NULL when the entity value is null, so reads must check
            // isNull before getting it.
            statement.T(1, entity.getId());
            if (entity.getName() == null) {
               statement.z(2);
            } else {
               statement.r(2, entity.getName());
            }

            if (entity.getOverview() == null) {
               statement.z(3);
            } else {
               statement.r(3, entity.getOverview());
            }

            // air_date goes through the converters both ways. Values stored here must use the same
            // units that the date filters further down compare against.
            Long airDateMillis = EpisodeDaoImpl.this.converters.dateToTimestamp(entity.getAirDate());
            if (airDateMillis == null) {
               statement.z(4);
            } else {
               statement.T(4, airDateMillis);
            }

            statement.T(5, entity.getEpisodeNumber());
            statement.T(6, entity.getSeasonNumber());
            if (entity.getStillPath() == null) {
               statement.z(7);
            } else {
               statement.r(7, entity.getStillPath());
            }

            if (entity.getVoteAverage() == null) {
               statement.z(8);
            } else {
               statement.B(8, entity.getVoteAverage());
            }

            if (entity.getVoteCount() == null) {
               statement.z(9);
            } else {
               statement.T(9, entity.getVoteCount());
            }

            if (entity.getProductionCode() == null) {
               statement.z(10);
            } else {
               statement.r(10, entity.getProductionCode());
            }

            statement.T(11, entity.getShowId());
            // crew and guest stars are stored as text columns. stringToCredits on read must accept
            // whatever creditsToString writes, including null.
            String serialized = EpisodeDaoImpl.this.converters.creditsToString(entity.getCrew());
            if (serialized == null) {
               statement.z(12);
            } else {
               statement.r(12, serialized);
            }

            serialized = EpisodeDaoImpl.this.converters.creditsToString(entity.getGuestStars());
            if (serialized == null) {
               statement.z(13);
            } else {
               statement.r(13, serialized);
            }

            // Stored as 1 or 0. Reads treat any nonzero value as watched.
            statement.T(14, (long)(entity.isWatched() ? 1 : 0));
         }
      };
      this.deleteByShowStatement = new o_2(__db) {
         @Override
         public String c() {
            return "DELETE FROM episodes WHERE show_id=?";
         }
      };
      new AtomicBoolean(false);
      this.updateWatchedStatement = new o_2(__db) {
         @Override
         public String c() {
            return "UPDATE episodes SET watched = ? WHERE id = ?";
         }
      };
      this.updateWatchedSeasonEpisodeStatement = new o_2(__db) {
         @Override
         public String c() {
            return "UPDATE episodes SET watched = ? WHERE show_id = ? AND season_number = ? AND episode_number = ?";
         }
      };
      this.markWatchedBeforeDateStatement = new o_2(__db) {
         @Override
         public String c() {
            return "UPDATE episodes SET watched = 1 WHERE show_id = ? AND air_date IS NOT NULL AND air_date <= ?";
         }
      };
      this.unwatchShowStatement = new o_2(__db) {
         @Override
         public String c() {
            return "UPDATE episodes SET watched = 0 WHERE show_id = ?";
         }
      };
      this.markSeasonWatchedBeforeStatement = new o_2(__db) {
         @Override
         public String c() {
            return "UPDATE episodes SET watched = 1 WHERE show_id = ? AND season_number = ? AND air_date IS NOT NULL AND air_date <= ?";
         }
      };
      this.unwatchSeasonStatement = new o_2(__db) {
         @Override
         public String c() {
            return "UPDATE episodes SET watched = 0 WHERE show_id = ? AND season_number = ?";
         }
      };
   }

   /**
    * The whole batch runs between one g() and one h(). l() is reached only if every row was bound
    * and inserted without throwing. h() runs on every path.
    */
   @Override
   public void insertAll(Episode... episodes) {
      this.database.b();
      this.database.a();
      this.database.g();

      try {
         this.insertionAdapter.g(episodes);
         this.database.l();
      } finally {
         this.database.h();
      }

   }

   /**
    * Removes every episode of the show whose id is passed.
    */
   @Override
   public void deleteByParent(long id) {
      // The statement is fetched and bound before g(). It is handed back in finally even when
      // execution throws.
      this.database.b();
      f_2 _stmt = this.deleteByShowStatement.a();
      _stmt.T(1, id);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.deleteByShowStatement.c) {
            this.deleteByShowStatement.a_4.set(false);
         }
      }

   }

   /**
    * Despite its name, this sets the watched column of the single episode with this id. rank is
    * bound as the watched value, so callers pass 0 or 1.
    */
   @Override
   public void updateRank(long id, int rank) {
      this.database.b();
      f_2 _stmt = this.updateWatchedStatement.a();
      _stmt.T(1, rank);
      _stmt.T(2, id);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.updateWatchedStatement.c) {
            this.updateWatchedStatement.a_4.set(false);
         }
      }

   }

   /**
    * Sets watched for one episode addressed by show, season and episode number instead of by row
    * id. If no row matches, nothing changes.
    */
   @Override
   public void updatePage(long id, int seasonNumber, int episodeNumber, int watched) {
      this.database.b();
      f_2 _stmt = this.updateWatchedSeasonEpisodeStatement.a();
      _stmt.T(1, watched);
      _stmt.T(2, id);
      _stmt.T(3, seasonNumber);
      _stmt.T(4, episodeNumber);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.updateWatchedSeasonEpisodeStatement.c) {
            this.updateWatchedSeasonEpisodeStatement.a_4.set(false);
         }
      }

   }

   /**
    * Marks watched every episode of this show and season that has aired at or before the third
    * argument. untilEpisode is compared with air_date, not with episode_number, so it must be a
    * timestamp in the stored air_date units. Episodes with no air date are never touched.
    */
   @Override
   public void updateLinked(long id, int seasonNumber, long untilEpisode) {
      this.database.b();
      f_2 _stmt = this.markSeasonWatchedBeforeStatement.a();
      _stmt.T(1, id);
      _stmt.T(2, seasonNumber);
      _stmt.T(3, untilEpisode);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.markSeasonWatchedBeforeStatement.c) {
            this.markSeasonWatchedBeforeStatement.a_4.set(false);
         }
      }

   }

   /**
    * Marks watched every episode of the show with air_date at or before cutoffMillis. The bound is
    * inclusive, so an episode airing exactly at the cutoff counts. Rows with a null air_date stay
    * as they are.
    */
   @Override
   public void updatePair(long id, long cutoffMillis) {
      this.database.b();
      f_2 _stmt = this.markWatchedBeforeDateStatement.a();
      _stmt.T(1, id);
      _stmt.T(2, cutoffMillis);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.markWatchedBeforeDateStatement.c) {
            this.markWatchedBeforeDateStatement.a_4.set(false);
         }
      }

   }

   /**
    * Clears watched for one season of a show. status is bound as the season number.
    */
   @Override
   public void updateStatus(long id, int status) {
      this.database.b();
      f_2 _stmt = this.unwatchSeasonStatement.a();
      _stmt.T(1, id);
      _stmt.T(2, status);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.unwatchSeasonStatement.c) {
            this.unwatchSeasonStatement.a_4.set(false);
         }
      }

   }

   /**
    * Clears watched on every episode of the show. No rows are deleted.
    */
   @Override
   public void deleteByCreditId(long id) {
      this.database.b();
      f_2 _stmt = this.unwatchShowStatement.a();
      _stmt.T(1, id);
      this.database.a();
      this.database.g();

      try {
         _stmt.t();
         this.database.l();
      } finally {
         this.database.h();
         // hand the shared statement back for reuse
         if (_stmt == this.unwatchShowStatement.c) {
            this.unwatchShowStatement.a_4.set(false);
         }
      }

   }

   /**
    * Returns one season in episode_number order. The result is an empty list when nothing matches.
    */
   @Override
   public List<Episode> getPage(long show, int season) {
      l_2 _sql = l_2.g("SELECT * FROM episodes WHERE show_id=? AND season_number=? ORDER BY episode_number", 2);
      _sql.T(1, show);
      _sql.T(2, season);
      this.database.b();
      Cursor _cursor = b.b(this.database, _sql, false, null);

      List<Episode> episodes;
      try {
         // Columns are looked up by name. SELECT * therefore still maps correctly if the table's
         // column order changes.
         int _cursorIndexOfId = a.k(_cursor, "id");
         int _cursorIndexOfName = a.k(_cursor, "name");
         int _cursorIndexOfOverview = a.k(_cursor, "overview");
         int _cursorIndexOfAirDate = a.k(_cursor, "air_date");
         int _cursorIndexOfEpisodeNumber = a.k(_cursor, "episode_number");
         int _cursorIndexOfSeasonNumber = a.k(_cursor, "season_number");
         int _cursorIndexOfStillPath = a.k(_cursor, "still_path");
         int _cursorIndexOfVoteAverage = a.k(_cursor, "vote_average");
         int _cursorIndexOfVoteCount = a.k(_cursor, "vote_count");
         int _cursorIndexOfProductionCode = a.k(_cursor, "production_code");
         int _cursorIndexOfShowId = a.k(_cursor, "show_id");
         int _cursorIndexOfCrew = a.k(_cursor, "crew");
         int _cursorIndexOfGuestStars = a.k(_cursor, "guest_stars");
         int _cursorIndexOfWatched = a.k(_cursor, "watched");
         // Sized from the row count so the list does not grow while filling.
         ArrayList<Episode> result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            String _tmpOverview = _cursor.isNull(_cursorIndexOfOverview) ? null : _cursor.getString(_cursorIndexOfOverview);
            Long _tmp;
            // A null air_date reaches timestampToDate as a null Long rather than as 0.
            if (_cursor.isNull(_cursorIndexOfAirDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(_cursorIndexOfAirDate);
            }

            Date _tmpAirDate = this.converters.timestampToDate(_tmp);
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
            List<SimpleCredits> _tmpCrew = this.converters.stringToCredits(_tmp_1);
            String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuestStars)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getString(_cursorIndexOfGuestStars);
            }

            List<SimpleCredits> _tmpGuestStars = this.converters.stringToCredits(_tmp_2);
            boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
            Episode _item = new Episode(_tmpId, _tmpName, _tmpOverview, _tmpAirDate, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpStillPath, _tmpVoteAverage, _tmpVoteCount, _tmpProductionCode, _tmpShowId, _tmpCrew, _tmpGuestStars, _tmpWatched);
            result.add(_item);
         }

         // The cursor is closed and h() is called on the query even if mapping a row throws.
         episodes = result;
      } finally {
         _cursor.close();
         _sql.h();
      }

      return episodes;
   }

   /**
    * Returns null when no row matches. If several rows share the same show, season and episode
    * number, only the first is used.
    */
   @Override
   public Episode getItem(long show, int season, int episode) {
      l_2 _sql = l_2.g("SELECT * FROM episodes WHERE show_id=? AND season_number=? AND episode_number=? ORDER BY episode_number", 3);
      _sql.T(1, show);
      _sql.T(2, season);
      _sql.T(3, episode);
      this.database.b();
      Cursor _cursor = b.b(this.database, _sql, false, null);

      Episode found;
      try {
         int _cursorIndexOfId = a.k(_cursor, "id");
         int _cursorIndexOfName = a.k(_cursor, "name");
         int _cursorIndexOfOverview = a.k(_cursor, "overview");
         int _cursorIndexOfAirDate = a.k(_cursor, "air_date");
         int _cursorIndexOfEpisodeNumber = a.k(_cursor, "episode_number");
         int _cursorIndexOfSeasonNumber = a.k(_cursor, "season_number");
         int _cursorIndexOfStillPath = a.k(_cursor, "still_path");
         int _cursorIndexOfVoteAverage = a.k(_cursor, "vote_average");
         int _cursorIndexOfVoteCount = a.k(_cursor, "vote_count");
         int _cursorIndexOfProductionCode = a.k(_cursor, "production_code");
         int _cursorIndexOfShowId = a.k(_cursor, "show_id");
         int _cursorIndexOfCrew = a.k(_cursor, "crew");
         int _cursorIndexOfGuestStars = a.k(_cursor, "guest_stars");
         int _cursorIndexOfWatched = a.k(_cursor, "watched");
         Episode _result;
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

            Date _tmpAirDate = this.converters.timestampToDate(_tmp);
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
            List<SimpleCredits> _tmpCrew = this.converters.stringToCredits(_tmp_1);
            String _tmp_2 = _cursor.isNull(_cursorIndexOfGuestStars) ? null : _cursor.getString(_cursorIndexOfGuestStars);
            List<SimpleCredits> _tmpGuestStars = this.converters.stringToCredits(_tmp_2);
            boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
            _result = new Episode(_tmpId, _tmpName, _tmpOverview, _tmpAirDate, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpStillPath, _tmpVoteAverage, _tmpVoteCount, _tmpProductionCode, _tmpShowId, _tmpCrew, _tmpGuestStars, _tmpWatched);
         } else {
            _result = null;
         }

         found = _result;
      } finally {
         _cursor.close();
         _sql.h();
      }

      return found;
   }

   /**
    * Live list of one show's episodes, ordered by season and then episode. The INNER JOIN drops
    * episodes whose show has no series_info row.
    */
   @Override
   public LiveData<List<EpisodeItem>> observeItems(long showId) {
      // The series name is aliased to seriesName so that it does not collide with episodes.name.
      // The lookup of "name" below relies on that alias.
      final l_2 _sql = l_2.g("SELECT episodes.id, episodes.show_id, episodes.episode_number, episodes.season_number, episodes.name, episodes.air_date, episodes.watched, series_info.name AS seriesName, series_info.language AS language FROM episodes INNER JOIN series_info ON episodes.show_id = series_info.id WHERE episodes.show_id = ? ORDER BY episodes.season_number ASC, episodes.episode_number ASC", 1);
      _sql.T(1, showId);
      // Both joined tables are named here, because rows come from episodes and series_info alike.
      return this.database.e_4.b(new String[]{"episodes", "series_info"}, false, new Callable<List<EpisodeItem>>() {
         @Override
         public void finalize() {
            // The bound query is shared by every run of call(). h() on it happens only here, not
            // inside call().
            _sql.h();
         }

         @Override
         public List<EpisodeItem> call() {
            // Only the cursor is closed per run; _sql stays bound for the next run.
            Cursor _cursor = b.b(EpisodeDaoImpl.this.database, _sql, false, null);

            List<EpisodeItem> items;
            try {
               int _cursorIndexOfId = a.k(_cursor, "id");
               int _cursorIndexOfShowId = a.k(_cursor, "show_id");
               int _cursorIndexOfEpisodeNumber = a.k(_cursor, "episode_number");
               int _cursorIndexOfSeasonNumber = a.k(_cursor, "season_number");
               int _cursorIndexOfName = a.k(_cursor, "name");
               int _cursorIndexOfAirDate = a.k(_cursor, "air_date");
               int _cursorIndexOfWatched = a.k(_cursor, "watched");
               int _cursorIndexOfSeriesName = a.k(_cursor, "seriesName");
               int _cursorIndexOfLanguage = a.k(_cursor, "language");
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

                  Date _tmpAirDate = EpisodeDaoImpl.this.converters.timestampToDate(_tmp);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  EpisodeItem _item = new EpisodeItem(_tmpId, _tmpShowId, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpName, _tmpAirDate, _tmpSeriesName, _tmpLanguage, _tmpWatched);
                  result.add(_item);
               }

               items = result;
            } finally {
               _cursor.close();
            }

            return items;
         }
      });
   }

   /**
    * Live list of episodes airing in the half-open range from fromDate up to, but not including,
    * toDate. Example: from 1000 to 2000 includes 1000 and excludes 2000. Newest come first, and
    * ties are broken by series name. Episodes with no air date never appear.
    */
   @Override
   public LiveData<List<EpisodeItem>> observeFiltered(long fromDate, long toDate) {
      final l_2 _sql = l_2.g("SELECT episodes.id, episodes.show_id, episodes.episode_number, episodes.season_number, episodes.name, episodes.air_date, episodes.watched, series_info.name AS seriesName, series_info.language AS language FROM episodes INNER JOIN series_info ON episodes.show_id = series_info.id WHERE episodes.air_date IS NOT NULL AND episodes.air_date >= ? AND episodes.air_date < ?  ORDER BY episodes.air_date DESC, series_info.name ASC", 2);
      _sql.T(1, fromDate);
      _sql.T(2, toDate);
      return this.database.e_4.b(new String[]{"episodes", "series_info"}, false, new Callable<List<EpisodeItem>>() {
         @Override
         public void finalize() {
            _sql.h();
         }

         @Override
         public List<EpisodeItem> call() {
            Cursor _cursor = b.b(EpisodeDaoImpl.this.database, _sql, false, null);

            List<EpisodeItem> items;
            try {
               int _cursorIndexOfId = a.k(_cursor, "id");
               int _cursorIndexOfShowId = a.k(_cursor, "show_id");
               int _cursorIndexOfEpisodeNumber = a.k(_cursor, "episode_number");
               int _cursorIndexOfSeasonNumber = a.k(_cursor, "season_number");
               int _cursorIndexOfName = a.k(_cursor, "name");
               int _cursorIndexOfAirDate = a.k(_cursor, "air_date");
               int _cursorIndexOfWatched = a.k(_cursor, "watched");
               int _cursorIndexOfSeriesName = a.k(_cursor, "seriesName");
               int _cursorIndexOfLanguage = a.k(_cursor, "language");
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

                  Date _tmpAirDate = EpisodeDaoImpl.this.converters.timestampToDate(_tmp);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  EpisodeItem _item = new EpisodeItem(_tmpId, _tmpShowId, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpName, _tmpAirDate, _tmpSeriesName, _tmpLanguage, _tmpWatched);
                  result.add(_item);
               }

               items = result;
            } finally {
               _cursor.close();
            }

            return items;
         }
      });
   }

   /**
    * Live list of episodes airing at or after fromDate, oldest first and then by series name.
    * There is no upper bound. Rows with a null air_date are excluded.
    */
   @Override
   public LiveData<List<EpisodeItem>> observeAll(long fromDate) {
      final l_2 _sql = l_2.g("SELECT episodes.id, episodes.show_id, episodes.episode_number, episodes.season_number, episodes.name, episodes.air_date, episodes.watched, series_info.name AS seriesName, series_info.language AS language FROM episodes INNER JOIN series_info ON episodes.show_id = series_info.id WHERE episodes.air_date IS NOT NULL AND episodes.air_date >= ? ORDER BY episodes.air_date ASC, series_info.name ASC", 1);
      _sql.T(1, fromDate);
      return this.database.e_4.b(new String[]{"episodes", "series_info"}, false, new Callable<List<EpisodeItem>>() {
         @Override
         public void finalize() {
            _sql.h();
         }

         @Override
         public List<EpisodeItem> call() {
            Cursor _cursor = b.b(EpisodeDaoImpl.this.database, _sql, false, null);

            List<EpisodeItem> items;
            try {
               int _cursorIndexOfId = a.k(_cursor, "id");
               int _cursorIndexOfShowId = a.k(_cursor, "show_id");
               int _cursorIndexOfEpisodeNumber = a.k(_cursor, "episode_number");
               int _cursorIndexOfSeasonNumber = a.k(_cursor, "season_number");
               int _cursorIndexOfName = a.k(_cursor, "name");
               int _cursorIndexOfAirDate = a.k(_cursor, "air_date");
               int _cursorIndexOfWatched = a.k(_cursor, "watched");
               int _cursorIndexOfSeriesName = a.k(_cursor, "seriesName");
               int _cursorIndexOfLanguage = a.k(_cursor, "language");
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

                  Date _tmpAirDate = EpisodeDaoImpl.this.converters.timestampToDate(_tmp);
                  boolean _tmpWatched = _cursor.getInt(_cursorIndexOfWatched) != 0;
                  String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
                  String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                  EpisodeItem _item = new EpisodeItem(_tmpId, _tmpShowId, _tmpEpisodeNumber, _tmpSeasonNumber, _tmpName, _tmpAirDate, _tmpSeriesName, _tmpLanguage, _tmpWatched);
                  result.add(_item);
               }

               items = result;
            } finally {
               _cursor.close();
            }

            return items;
         }
      });
   }
}
