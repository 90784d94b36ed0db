/*
 * Implements ShowDao on a Room database, saving and loading series_info rows as SeriesInfo,
 * SeriesItem, SeriesBanner and Poster objects. Writes go through an INSERT OR REPLACE adapter that
 * binds 22 columns, turning list fields into JSON with the Converters' Gson and dates into numbers
 * with toTimestamp. Two shared statements handle updating updateDate and deleting by id. getShow
 * reverses that column mapping, reading JSON back through matching read type tokens and numbers
 * through toDate. observeItems returns LiveData that requeries when series_info or episodes
 * change, and the three single-row getters return null when no row has the given id.
 */
package app.credits.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.series.Poster;
import app.model.series.SeriesBanner;
import app.model.series.SeriesItem;
import app.model.series.episode.SeriesInfo;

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

@SuppressWarnings("unchecked")
public final class ShowDaoImpl implements ShowDao {
  /**
   * Database that every statement, query and transaction in this class runs on; the constructor
   * stores it before building the statement holders that depend on it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and used only by insertAll; bind() fills every one of the 22
   * placeholders for one SeriesInfo.
   */
  public final EntityInsertionAdapter<SeriesInfo> __insertionAdapterOfSeriesInfo;

  /**
   * One Converters instance serves both directions, so insertAll's toJson and toTimestamp calls
   * and getShow's fromJson and toDate calls use the same Gson and date conversion.
   */
  public final Converters __converters = new Converters();

  /**
   * Reused holder for the updateDate statement; setUpdateDate must pair each acquire() with a
   * release().
   */
  public final SharedSQLiteStatement __preparedStmtOfSetUpdateDate;

  /**
   * Reused holder for the delete statement, acquired and released by deleteById in the same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Each statement holder returns its SQL from createQuery(). The insert adapter binds one SeriesInfo
   * per call of bind().
   */
  public ShowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery() supplies the SQL and whose bind() maps one SeriesInfo
    // to the statement's placeholders.
    this.__insertionAdapterOfSeriesInfo = new EntityInsertionAdapter<SeriesInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n binds to the n-th column in this list, and bind() binds indexes 1 to 22 in
        // the same order; reordering either side shifts every value. OR REPLACE means a row with a
        // conflicting key is replaced whole, including updateDate.
        return "INSERT OR REPLACE INTO `series_info` (`id`,`name`,`original_name`,`tagline`,`overview`,`genres`,`first_air_date`,`episode_run_time`,`networks`,`created_by`,`poster_path`,`backdrop_path`,`homepage`,`in_production`,`popularity`,`status`,`vote_average`,`vote_count`,`type`,`seasons`,`language`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesInfo value) {
        // The id is a primitive long and can't be null. Because of OR REPLACE, inserting a
        // SeriesInfo whose id already exists overwrites that row instead of failing.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOriginalName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalName());
        }
        if (value.getTagline() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagline());
        }
        if (value.getOverview() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOverview());
        }
        // List-valued fields (genres, episode_run_time, networks, created_by, seasons) are stored
        // as JSON text in a single column each.
        final String _tmp;
        final List<SeriesInfo.Genre> _genres = value.getGenres();
        if (_genres == null) {
          _tmp = null;
        } else {
          // A null list is stored as SQL NULL, not as serialized text. The type token here must
          // describe the same list shape as GenreListReadTypeToken in getShow, or the stored text
          // won't read back as List<SeriesInfo.Genre>.
          _tmp = __converters.gson.toJson(_genres, new GenreListWriteTypeToken().getType());
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final Long _tmp_1;
        // toTimestamp may yield null, which becomes a NULL column; getShow reverses this with
        // toDate.
        _tmp_1 = __converters.toTimestamp(value.getFirstAirDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final String _tmp_2;
        final List<Integer> _episodeRunTime = value.getEpisodeRunTime();
        if (_episodeRunTime == null) {
          _tmp_2 = null;
        } else {
          // Same null-to-NULL rule as genres. A non-null list of run times becomes JSON text that
          // getShow parses with IntListReadTypeToken.
          _tmp_2 = __converters.gson.toJson(_episodeRunTime, new IntListWriteTypeToken().getType());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        final List<SeriesInfo.Network> _networks = value.getNetworks();
        if (_networks == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = __converters.gson.toJson(_networks, new NetworkListWriteTypeToken().getType());
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        final List<SeriesInfo.Creator> _createdBy = value.getCreatedBy();
        if (_createdBy == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = __converters.gson.toJson(_createdBy, new CreatorListWriteTypeToken().getType());
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        if (value.getPosterPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPosterPath());
        }
        if (value.getBackdropPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackdropPath());
        }
        if (value.getHomepage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHomepage());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0, and an unknown value
        // binds NULL. Readers map any nonzero value back to true, so true → 1 → true.
        final Integer _tmp_5;
        if (value.getInProduction() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getInProduction() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        // The value is widened to double for binding; getShow reads the column back with getFloat.
        if (value.getPopularity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getPopularity());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        if (value.getVoteAverage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getVoteAverage());
        }
        // vote_count is bound as a long and read back in getShow with getInt.
        if (value.getVoteCount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getVoteCount());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        final String _tmp_6;
        final List<SeriesInfo.SeasonSummary> _seasons = value.getSeasons();
        if (_seasons == null) {
          _tmp_6 = null;
        } else {
          // Seasons are serialized like the other lists; the type token must match
          // SeasonSummaryListReadTypeToken in getShow.
          _tmp_6 = __converters.gson.toJson(_seasons, new SeasonSummaryListWriteTypeToken().getType());
        }
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_6);
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLanguage());
        }
        final Long _tmp_7;
        // updateDate is part of every full insert, so re-inserting a show also replaces the value
        // setUpdateDate may have written.
        _tmp_7 = __converters.toTimestamp(value.getUpdateDate());
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_7);
        }
      }
    };
    // Placeholder 1 is the new updateDate and placeholder 2 the show id; setUpdateDate binds them
    // in that order.
    this.__preparedStmtOfSetUpdateDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE series_info SET updateDate = ? WHERE id = ?";
        return _query;
      }
    };
    // Its single placeholder is the show id. It removes only the series_info row; the episodes
    // table is not touched by this statement.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series_info WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * endTransaction() runs in finally whether or not insert(seriesInfo) throws.
   * setTransactionSuccessful() is reached only when insert returns normally.
   */
  @Override
  public void insertAll(SeriesInfo... seriesInfo) {
    // Room's check that this blocking call isn't made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element of the varargs array is inserted in the same transaction, so the batch
      // commits together or not at all. An empty array commits nothing. If two elements share an
      // id, the later one replaces the earlier.
      __insertionAdapterOfSeriesInfo.insert(seriesInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * updateDate is bound as a raw long, so it must be in the form toTimestamp writes, since getShow
   * decodes the column with toDate. If no row has showId, zero rows change and no error is raised.
   */
  @Override
  public void setUpdateDate(long showId, long updateDate) {
    __db.assertNotSuspendingTransaction();
    // The statement from acquire() may be the shared instance, so it is bound here and handed back in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUpdateDate.acquire();
    // Binding happens before the transaction starts, because the holder's statement is used as-is
    // by executeUpdateDelete.
    _stmt.bindLong(1, updateDate);
    _stmt.bindLong(2, showId);
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is discarded, so callers can't tell whether showId
      // matched a row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Unlock the shared statement so it can be reused.
      __preparedStmtOfSetUpdateDate.release(_stmt);
    }
  }

  /**
   * Deleting an id that doesn't exist changes nothing and doesn't throw.
   */
  @Override
  public void deleteById(long showId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, showId);
    __db.beginTransaction();
    try {
      // The delete runs inside its own transaction, which commits only if executeUpdateDelete
      // returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Same hand-back as in setUpdateDate; it sits in finally so it also runs when executeUpdateDelete() throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns a row for each series that has at least one episode, sorted by name. No
   * assertNotSuspendingTransaction runs here because the query itself runs later, inside the
   * LiveData's Callable.
   */
  @Override
  public LiveData<List<SeriesItem>> observeItems() {
    // The LEFT JOIN repeats each series row once per matching episode row. COUNT(DISTINCT e.id)
    // counts distinct episodes, and COUNT(e.id) / COUNT(DISTINCT e.id) is how many rows each
    // episode id contributes, which divides SUM(e.watched). For example, 4 distinct episodes each
    // appearing twice with watched=1 on 3 of them gives SUM=6, factor 8/4=2, watchedCount 3.
    // HAVING removes series with no episodes, since their joined e.id is NULL and the count is 0.
    final String _sql = "SELECT s.id, s.name AS seriesName, s.in_production AS continuing, s.language, s.poster_path AS posterPath, COUNT(DISTINCT e.id) AS episodesCount, SUM(e.watched) / (COUNT(e.id) / COUNT(DISTINCT e.id)) AS watchedCount FROM series_info s LEFT JOIN episodes e ON s.id = e.show_id GROUP BY s.id HAVING episodesCount > 0 ORDER BY s.name ASC";
    // The query has no arguments and is acquired once; every rerun of call() reuses this instance.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches both tables named here, because the result depends on both. false means
    // the Callable isn't run inside a transaction. call() runs again whenever either table is
    // invalidated while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"series_info","episodes"}, false, new Callable<List<SeriesItem>>() {
      @Override
      public List<SeriesItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by their SQL aliases, so renaming an alias in the query requires
          // changing the matching name here, or getColumnIndexOrThrow fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _cursorIndexOfContinuing = CursorUtil.getColumnIndexOrThrow(_cursor, "continuing");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodesCount");
          final int _cursorIndexOfWatchedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedCount");
          // getCount() only pre-sizes the list; rows are added as the cursor advances.
          final List<SeriesItem> _result = new ArrayList<SeriesItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeriesItem _item;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSeriesName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSeriesName);
            }
            final Boolean _tmp_2;
            final Integer _tmp_3;
            // A NULL in_production stays null rather than becoming false; otherwise nonzero maps
            // to true.
            if (_cursor.isNull(_cursorIndexOfContinuing)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfContinuing);
            }
            if (_tmp_3 == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _tmp_3 != 0;
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPosterPath)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPosterPath);
            }
            final int _tmp_6;
            // episodesCount and watchedCount come from the aggregate expressions, not stored
            // columns, and are read as int.
            _tmp_6 = _cursor.getInt(_cursorIndexOfEpisodesCount);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfWatchedCount);
            // Constructor order is id, name, continuing, episodesCount, watchedCount, posterPath,
            // language. This differs from the SELECT order, so arguments are matched by variable,
            // not by position in the query.
            _item = new SeriesItem(_tmp,_tmp_1,_tmp_2,_tmp_6,_tmp_7,_tmp_5,_tmp_4);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays open for the next
          // invalidation.
          _cursor.close();
        }
      }

      // _statement is built once and reused by every call(), so release() on it is deferred until this
      // Callable is finalized rather than run after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads the full row for showId, or returns null if none exists. Each column is converted back
   * by reversing the rules in the insert adapter's bind().
   */
  @Override
  public SeriesInfo getShow(long showId) {
    final String _sql = "SELECT * FROM series_info WHERE id=? LIMIT 1";
    // The statement is acquired with one argument slot, matching the single id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    __db.assertNotSuspendingTransaction();
    // The cursor runs outside any explicit transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups happen before moveToFirst, so a schema missing any named column throws even
      // when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "original_name");
      final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
      final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfFirstAirDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_air_date");
      final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_run_time");
      final int _cursorIndexOfNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "networks");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "poster_path");
      final int _cursorIndexOfBackdropPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop_path");
      final int _cursorIndexOfHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "homepage");
      final int _cursorIndexOfInProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "in_production");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVoteAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_average");
      final int _cursorIndexOfVoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_count");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final SeriesInfo _result;
      // LIMIT 1 plus moveToFirst means at most one row is read; an empty cursor takes the else
      // branch and returns null.
      if(_cursor.moveToFirst()) {
        _result = new SeriesInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpOriginal_name;
        if (_cursor.isNull(_cursorIndexOfOriginalName)) {
          _tmpOriginal_name = null;
        } else {
          _tmpOriginal_name = _cursor.getString(_cursorIndexOfOriginalName);
        }
        _result.setOriginalName(_tmpOriginal_name);
        final String _tmpTagline;
        if (_cursor.isNull(_cursorIndexOfTagline)) {
          _tmpTagline = null;
        } else {
          _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
        }
        _result.setTagline(_tmpTagline);
        final String _tmpOverview;
        if (_cursor.isNull(_cursorIndexOfOverview)) {
          _tmpOverview = null;
        } else {
          _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
        }
        _result.setOverview(_tmpOverview);
        final List<SeriesInfo.Genre> _tmpGenres;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGenres)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGenres);
        }
        // A missing or empty JSON column is read as a null list.
        if (_tmp == null || _tmp.length() == 0) {
          _tmpGenres = null;
        } else {
          // A non-empty string is parsed by Gson into List<SeriesInfo.Genre>; malformed JSON would
          // surface as a Gson exception from this call.
          _tmpGenres = __converters.gson.fromJson(_tmp, new GenreListReadTypeToken().getType());
        }
        _result.setGenres(_tmpGenres);
        final Date _tmpFirst_air_date;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFirstAirDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFirstAirDate);
        }
        // toDate is given null when the column is NULL.
        _tmpFirst_air_date = __converters.toDate(_tmp_1);
        _result.setFirstAirDate(_tmpFirst_air_date);
        final List<Integer> _tmpEpisode_run_time;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEpisodeRunTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEpisodeRunTime);
        }
        // Same NULL-or-empty rule as genres: either case leaves episodeRunTime null instead of
        // parsing.
        if (_tmp_2 == null || _tmp_2.length() == 0) {
          _tmpEpisode_run_time = null;
        } else {
          _tmpEpisode_run_time = __converters.gson.fromJson(_tmp_2, new IntListReadTypeToken().getType());
        }
        _result.setEpisodeRunTime(_tmpEpisode_run_time);
        final List<SeriesInfo.Network> _tmpNetworks;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNetworks)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNetworks);
        }
        if (_tmp_3 == null || _tmp_3.length() == 0) {
          _tmpNetworks = null;
        } else {
          _tmpNetworks = __converters.gson.fromJson(_tmp_3, new NetworkListReadTypeToken().getType());
        }
        _result.setNetworks(_tmpNetworks);
        final List<SeriesInfo.Creator> _tmpCreated_by;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        if (_tmp_4 == null || _tmp_4.length() == 0) {
          _tmpCreated_by = null;
        } else {
          _tmpCreated_by = __converters.gson.fromJson(_tmp_4, new CreatorListReadTypeToken().getType());
        }
        _result.setCreatedBy(_tmpCreated_by);
        final String _tmpPoster_path;
        if (_cursor.isNull(_cursorIndexOfPosterPath)) {
          _tmpPoster_path = null;
        } else {
          _tmpPoster_path = _cursor.getString(_cursorIndexOfPosterPath);
        }
        _result.setPosterPath(_tmpPoster_path);
        final String _tmpBackdrop_path;
        if (_cursor.isNull(_cursorIndexOfBackdropPath)) {
          _tmpBackdrop_path = null;
        } else {
          _tmpBackdrop_path = _cursor.getString(_cursorIndexOfBackdropPath);
        }
        _result.setBackdropPath(_tmpBackdrop_path);
        final String _tmpHomepage;
        if (_cursor.isNull(_cursorIndexOfHomepage)) {
          _tmpHomepage = null;
        } else {
          _tmpHomepage = _cursor.getString(_cursorIndexOfHomepage);
        }
        _result.setHomepage(_tmpHomepage);
        final Boolean _tmpIn_production;
        final Integer _tmp_5;
        // in_production is read the same way as in observeItems: NULL becomes null, 0 false,
        // anything else true.
        if (_cursor.isNull(_cursorIndexOfInProduction)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfInProduction);
        }
        if (_tmp_5 == null) {
          _tmpIn_production = null;
        } else {
          _tmpIn_production = _tmp_5 != 0;
        }
        _result.setInProduction(_tmpIn_production);
        final Float _tmpPopularity;
        if (_cursor.isNull(_cursorIndexOfPopularity)) {
          _tmpPopularity = null;
        } else {
          // popularity and vote_average come back as Float; getFloat narrows the stored double.
          _tmpPopularity = _cursor.getFloat(_cursorIndexOfPopularity);
        }
        _result.setPopularity(_tmpPopularity);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Float _tmpVote_average;
        if (_cursor.isNull(_cursorIndexOfVoteAverage)) {
          _tmpVote_average = null;
        } else {
          _tmpVote_average = _cursor.getFloat(_cursorIndexOfVoteAverage);
        }
        _result.setVoteAverage(_tmpVote_average);
        final Integer _tmpVote_count;
        if (_cursor.isNull(_cursorIndexOfVoteCount)) {
          _tmpVote_count = null;
        } else {
          // A NULL vote_count stays a null Integer rather than 0.
          _tmpVote_count = _cursor.getInt(_cursorIndexOfVoteCount);
        }
        _result.setVoteCount(_tmpVote_count);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final List<SeriesInfo.SeasonSummary> _tmpSeasons;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSeasons)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSeasons);
        }
        // An empty or NULL seasons column yields a null list, so callers can't tell an empty JSON
        // string from a missing one.
        if (_tmp_6 == null || _tmp_6.length() == 0) {
          _tmpSeasons = null;
        } else {
          _tmpSeasons = __converters.gson.fromJson(_tmp_6, new SeasonSummaryListReadTypeToken().getType());
        }
        _result.setSeasons(_tmpSeasons);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final Date _tmpUpdateDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        // updateDate goes through toDate like first_air_date, receiving null when the column is
        // NULL.
        _tmpUpdateDate = __converters.toDate(_tmp_7);
        _result.setUpdateDate(_tmpUpdateDate);
      } else {
        // No row with this id: the method returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement sit in finally, so both happen on every
      // path, including exceptions thrown by Gson or getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the id, name and backdrop path of one show; backdrop_path is exposed under the
   * alias banner.
   */
  @Override
  public SeriesBanner getBanner(long showId) {
    final String _sql = "SELECT s.id AS seriesId, s.name AS seriesName, s.backdrop_path AS banner FROM series_info s WHERE s.id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final SeriesBanner _result;
      // No matching row leaves the result null; otherwise the three aliased columns fill the
      // SeriesBanner in SELECT order.
      if(_cursor.moveToFirst()) {
        final long _tmpSeriesId;
        _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
        final String _tmpSeriesName;
        if (_cursor.isNull(_cursorIndexOfSeriesName)) {
          _tmpSeriesName = null;
        } else {
          _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
        }
        final String _tmpBanner;
        if (_cursor.isNull(_cursorIndexOfBanner)) {
          _tmpBanner = null;
        } else {
          _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        }
        // The banner argument holds backdrop_path, not poster_path.
        _result = new SeriesBanner(_tmpSeriesId,_tmpSeriesName,_tmpBanner);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * type and subType aren't table columns: the query returns the literals 'poster' and the string
   * '-1' for every matching row.
   */
  @Override
  public Poster getPoster(long showId) {
    // '-1' is a quoted SQL string, so subType is read as the text "-1" rather than a number.
    final String _sql = "SELECT s.id AS showId, s.poster_path AS posterPath, 'poster' AS type, '-1' AS subType FROM series_info s WHERE s.id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfPosterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPath");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final Poster _result;
      if(_cursor.moveToFirst()) {
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final String _tmpPosterPath;
        if (_cursor.isNull(_cursorIndexOfPosterPath)) {
          _tmpPosterPath = null;
        } else {
          _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
        }
        final String _tmpType;
        // For a returned row, type and subType are literals and never NULL, but they go through
        // the same null check as real columns.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSubType;
        if (_cursor.isNull(_cursorIndexOfSubType)) {
          _tmpSubType = null;
        } else {
          _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        }
        // Constructor order is showId, type, subType, posterPath, which differs from the SELECT
        // order of showId, posterPath, type, subType.
        _result = new Poster(_tmpShowId,_tmpType,_tmpSubType,_tmpPosterPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released on every path after use, unlike observeItems, whose statement
      // lives as long as its Callable.
      _statement.release();
    }
  }
}
