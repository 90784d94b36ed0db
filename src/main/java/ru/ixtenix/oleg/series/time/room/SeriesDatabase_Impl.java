/*
 * Implements the Room database for shows, credits, episodes, posters and notes. createOpenHelper()
 * builds a RoomOpenHelper delegate that creates, drops and validates the five tables and reacts to
 * open, and hands it to the SQLite helper factory taken from the configuration. On open, the
 * delegate records the database and starts the invalidation tracker, whose table list comes from
 * createInvalidationTracker(). Each DAO accessor creates its implementation on the first call and
 * caches it in a volatile field that later callers share. clearAllTables() empties the five tables
 * in one transaction, then checkpoints and vacuums the file.
 */
package ru.ixtenix.oleg.series.time.room;


import app.credits.db.CreditDao;
import app.credits.db.CreditDaoImpl;
import app.credits.db.EpisodeDao;
import app.credits.db.EpisodeDaoImpl;
import app.credits.db.PosterDao;
import app.credits.db.PosterDaoImpl;
import app.credits.db.SeriesNoteDao;
import app.credits.db.SeriesNoteDaoImpl;
import app.credits.db.ShowDao;
import app.credits.db.ShowDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of SeriesDatabase that supplies the schema callbacks, invalidation tracker,
 * type-converter map and DAO instances through the methods it overrides.
 */
public final class SeriesDatabase_Impl extends SeriesDatabase {
  /**
   * Cache for showDao(). It is null until the first call. volatile lets the unsynchronized null
   * check in the getter see an instance written inside the synchronized block.
   */
  public volatile ShowDao seriesInfoDao;

  /**
   * Cache for creditDao(). It is null until the first call and set once under the instance lock.
   */
  public volatile CreditDao creditsDao;

  /**
   * Cache for episodeDao(), filled the same way as the other DAO fields.
   */
  public volatile EpisodeDao episodesDao;

  /**
   * Cache for posterDao(), filled the same way as the other DAO fields.
   */
  public volatile PosterDao postersDao;

  /**
   * Cache for seriesNoteDao(), filled the same way as the other DAO fields.
   */
  public volatile SeriesNoteDao notesDao;

  /**
   * Builds the RoomOpenHelper callback that handles table creation, migration hooks and
   * validation. It then wraps that callback in a SupportSQLiteOpenHelper configuration and asks
   * the factory from configuration to create the helper that is returned.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after this callback must stay identical to the identity_hash
    // literal written into room_master_table in createAllTables(). The 11 and both hash strings
    // are handed to RoomOpenHelper unchanged.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // No table declares a foreign key (every foreign-key set in onValidateSchema() is empty), so these drops
        // can run in any order. IF EXISTS keeps them from failing on a database that lacks a
        // table.
        db.execSQL("DROP TABLE IF EXISTS `series_info`");
        db.execSQL("DROP TABLE IF EXISTS `credits`");
        db.execSQL("DROP TABLE IF EXISTS `episodes`");
        db.execSQL("DROP TABLE IF EXISTS `posters`");
        db.execSQL("DROP TABLE IF EXISTS `notes`");
        // After the drops, each registered callback gets onDestructiveMigration with the same db,
        // in list order. A null mCallbacks list means no callbacks were added, and the loop is
        // skipped.
        if (SeriesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SeriesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SeriesDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // The tables are built in createAllTables(). This hook only forwards onCreate to each
      // registered callback, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (SeriesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SeriesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SeriesDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitInvalidationTracker(db) and the callback loop,
        // so it is already set while they run.
        SeriesDatabase_Impl.this.mDatabase = db;
        SeriesDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (SeriesDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SeriesDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SeriesDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already has the tables
        // without raising an error. Every column, type and NOT NULL here must match the maps in
        // onValidateSchema(), or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `series_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `original_name` TEXT, `tagline` TEXT, `overview` TEXT, `genres` TEXT, `first_air_date` INTEGER, `episode_run_time` TEXT, `networks` TEXT, `created_by` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `homepage` TEXT, `in_production` INTEGER, `popularity` REAL, `status` TEXT, `vote_average` REAL, `vote_count` INTEGER, `type` TEXT, `seasons` TEXT, `language` TEXT NOT NULL, `updateDate` INTEGER, PRIMARY KEY(`id`))");
        // credits uses a composite key of id and show_id, so the same id can have one row per
        // show. onValidateSchema() gives id key position 1 and show_id position 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `credits` (`id` INTEGER NOT NULL, `adult` INTEGER, `gender` INTEGER, `known_for_department` TEXT, `name` TEXT, `original_name` TEXT, `popularity` REAL, `profile_path` TEXT, `order` INTEGER, `department` TEXT, `total_episode_count` INTEGER, `roles` TEXT, `jobs` TEXT, `show_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `show_id`))");
        // episodes is also keyed on id plus show_id. episode_number, season_number and watched are
        // NOT NULL, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`id` INTEGER NOT NULL, `name` TEXT, `overview` TEXT, `air_date` INTEGER, `episode_number` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `still_path` TEXT, `vote_average` REAL, `vote_count` INTEGER, `production_code` TEXT, `show_id` INTEGER NOT NULL, `crew` TEXT, `guest_stars` TEXT, `watched` INTEGER NOT NULL, PRIMARY KEY(`id`, `show_id`))");
        // The key order is type, showId, subType. onValidateSchema() numbers those columns 1, 2, 3 in that order,
        // not in column order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `posters` (`showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `subType` TEXT NOT NULL, `posterPath` TEXT, PRIMARY KEY(`type`, `showId`, `subType`))");
        // notes holds at most one row per seriesId, because seriesId alone is the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`seriesId` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`seriesId`))");
        // room_master_table keeps the identity hash in a single row keyed by id 42. INSERT OR
        // REPLACE overwrites that row rather than adding a second one when this method runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36c930cb54bda114b846af7a241079eb')");
      }

      // Empty, so nothing runs before migrations start.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // After migrations, DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers from
      // the file. None of the five tables here is created as an FTS table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks series_info, credits, episodes, posters and notes in that order. It compares an
      // expected TableInfo with TableInfo.read of the open database and returns a failure at the
      // first table that differs. The message names the table, its model class and both
      // descriptions. Success, with a null message, is returned only when all five match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, NOT NULL flag, position in the primary key (0
        // means not in the key) and a null default value. The map capacity matches the 22 columns
        // put below.
        final HashMap<String, TableInfo.Column> _columnsSeriesInfo = new HashMap<String, TableInfo.Column>(22);
        // id is the only key column of series_info, so its key position is 1.
        _columnsSeriesInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSeriesInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSeriesInfo.put("original_name", new TableInfo.Column("original_name", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("tagline", new TableInfo.Column("tagline", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("first_air_date", new TableInfo.Column("first_air_date", "INTEGER", false, 0, null, 1));
        _columnsSeriesInfo.put("episode_run_time", new TableInfo.Column("episode_run_time", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("networks", new TableInfo.Column("networks", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("poster_path", new TableInfo.Column("poster_path", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("backdrop_path", new TableInfo.Column("backdrop_path", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("homepage", new TableInfo.Column("homepage", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("in_production", new TableInfo.Column("in_production", "INTEGER", false, 0, null, 1));
        _columnsSeriesInfo.put("popularity", new TableInfo.Column("popularity", "REAL", false, 0, null, 1));
        _columnsSeriesInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("vote_average", new TableInfo.Column("vote_average", "REAL", false, 0, null, 1));
        _columnsSeriesInfo.put("vote_count", new TableInfo.Column("vote_count", "INTEGER", false, 0, null, 1));
        _columnsSeriesInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("seasons", new TableInfo.Column("seasons", "TEXT", false, 0, null, 1));
        // language and name are the only NOT NULL columns besides id, matching the CREATE
        // statement. Changing one side without the other makes validation fail.
        _columnsSeriesInfo.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsSeriesInfo.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", false, 0, null, 1));
        // The foreign-key and index sets are empty. TableInfo.equals compares them too, so an
        // existing table that has foreign keys or indices fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesInfo = new TableInfo("series_info", _columnsSeriesInfo, _foreignKeysSeriesInfo, _indicesSeriesInfo);
        final TableInfo _existingSeriesInfo = TableInfo.read(_db, "series_info");
        // Returning here skips the checks of the later tables, so each failure report covers a
        // single table.
        if (!_infoSeriesInfo.equals(_existingSeriesInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "series_info(ru.ixtenix.oleg.series.time.model.themoviedb.SeriesInfo).\n"
                  + " Expected:\n" + _infoSeriesInfo + "\n"
                  + " Found:\n" + _existingSeriesInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCredits = new HashMap<String, TableInfo.Column>(14);
        _columnsCredits.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCredits.put("adult", new TableInfo.Column("adult", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("known_for_department", new TableInfo.Column("known_for_department", "TEXT", false, 0, null, 1));
        _columnsCredits.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCredits.put("original_name", new TableInfo.Column("original_name", "TEXT", false, 0, null, 1));
        _columnsCredits.put("popularity", new TableInfo.Column("popularity", "REAL", false, 0, null, 1));
        _columnsCredits.put("profile_path", new TableInfo.Column("profile_path", "TEXT", false, 0, null, 1));
        _columnsCredits.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, 1));
        _columnsCredits.put("total_episode_count", new TableInfo.Column("total_episode_count", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, 1));
        _columnsCredits.put("jobs", new TableInfo.Column("jobs", "TEXT", false, 0, null, 1));
        // show_id is key position 2 after id, matching PRIMARY KEY(`id`, `show_id`) in
        // createAllTables().
        _columnsCredits.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCredits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCredits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCredits = new TableInfo("credits", _columnsCredits, _foreignKeysCredits, _indicesCredits);
        final TableInfo _existingCredits = TableInfo.read(_db, "credits");
        if (!_infoCredits.equals(_existingCredits)) {
          return new RoomOpenHelper.ValidationResult(false, "credits(ru.ixtenix.oleg.series.time.model.themoviedb.Credits).\n"
                  + " Expected:\n" + _infoCredits + "\n"
                  + " Found:\n" + _existingCredits);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(14);
        _columnsEpisodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("air_date", new TableInfo.Column("air_date", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("season_number", new TableInfo.Column("season_number", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("still_path", new TableInfo.Column("still_path", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("vote_average", new TableInfo.Column("vote_average", "REAL", false, 0, null, 1));
        _columnsEpisodes.put("vote_count", new TableInfo.Column("vote_count", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("production_code", new TableInfo.Column("production_code", "TEXT", false, 0, null, 1));
        // The same two-part key as credits: id at position 1 and show_id at position 2.
        _columnsEpisodes.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 2, null, 1));
        _columnsEpisodes.put("crew", new TableInfo.Column("crew", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("guest_stars", new TableInfo.Column("guest_stars", "TEXT", false, 0, null, 1));
        // watched is NOT NULL in both the schema check and the CREATE statement, along with
        // episode_number and season_number.
        _columnsEpisodes.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(ru.ixtenix.oleg.series.time.model.themoviedb.Episode).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        final HashMap<String, TableInfo.Column> _columnsPosters = new HashMap<String, TableInfo.Column>(4);
        _columnsPosters.put("showId", new TableInfo.Column("showId", "INTEGER", true, 2, null, 1));
        _columnsPosters.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsPosters.put("subType", new TableInfo.Column("subType", "TEXT", true, 3, null, 1));
        _columnsPosters.put("posterPath", new TableInfo.Column("posterPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosters = new TableInfo("posters", _columnsPosters, _foreignKeysPosters, _indicesPosters);
        final TableInfo _existingPosters = TableInfo.read(_db, "posters");
        if (!_infoPosters.equals(_existingPosters)) {
          return new RoomOpenHelper.ValidationResult(false, "posters(ru.ixtenix.oleg.series.time.model.Poster).\n"
                  + " Expected:\n" + _infoPosters + "\n"
                  + " Found:\n" + _existingPosters);
        }
        // notes has two columns, with seriesId as its only key column.
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(2);
        _columnsNotes.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", true, 1, null, 1));
        _columnsNotes.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        if (!_infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(ru.ixtenix.oleg.series.time.model.SeriesNotes).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // Reached only when all five tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "36c930cb54bda114b846af7a241079eb", "ad193af6ac200593b032d4782a764fb9");
    // The context and database name from configuration, together with the callback above, make up
    // the helper configuration. The name is passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from configuration, so the concrete helper type is decided when the
    // configuration is built, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are registered. The tracker follows only
    // the five table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must cover every table created in createAllTables(). A table left out here is not
    // passed to the InvalidationTracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "series_info","credits","episodes","posters","notes");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters it requires. Every list is empty, so none of
    // the five DAOs needs a converter supplied when the database is built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShowDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CreditDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpisodeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PosterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeriesNoteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Deletes all rows from the five entity tables and then compacts the file. room_master_table is
   * not touched, so the identity hash row stays in place.
   */
  @Override
  public void clearAllTables() {
    // The parent's check throws when this is called on the main thread, so callers must run it on
    // a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful() is skipped and endTransaction() in the
      // finally block rolls back all five deletes together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `series_info`");
      _db.execSQL("DELETE FROM `credits`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `posters`");
      _db.execSQL("DELETE FROM `notes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs in the finally block, even after a failed transaction. Its cursor is
      // closed at once because no rows are read from it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, for example when clearAllTables() is called within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: once creditsDao is set, the first read returns it without taking the
   * lock. Inside synchronized(this) the field is checked again, so two threads that both passed
   * the first check still create only one CreditDaoImpl.
   */
  @Override
  public CreditDao creditDao() {
    if (creditsDao != null) {
      return creditsDao;
    } else {
      synchronized(this) {
        if(creditsDao == null) {
          creditsDao = new CreditDaoImpl(this);
        }
        return creditsDao;
      }
    }
  }

  /**
   * Same pattern as creditDao(), caching one EpisodeDaoImpl in episodesDao.
   */
  @Override
  public EpisodeDao episodeDao() {
    if (episodesDao != null) {
      return episodesDao;
    } else {
      synchronized(this) {
        if(episodesDao == null) {
          episodesDao = new EpisodeDaoImpl(this);
        }
        return episodesDao;
      }
    }
  }

  /**
   * Same pattern as creditDao(), caching one SeriesNoteDaoImpl in notesDao.
   */
  @Override
  public SeriesNoteDao seriesNoteDao() {
    if (notesDao != null) {
      return notesDao;
    } else {
      synchronized(this) {
        if(notesDao == null) {
          notesDao = new SeriesNoteDaoImpl(this);
        }
        return notesDao;
      }
    }
  }

  /**
   * Same pattern as creditDao(), caching one PosterDaoImpl in postersDao.
   */
  @Override
  public PosterDao posterDao() {
    if (postersDao != null) {
      return postersDao;
    } else {
      synchronized(this) {
        if(postersDao == null) {
          postersDao = new PosterDaoImpl(this);
        }
        return postersDao;
      }
    }
  }

  /**
   * Same pattern as creditDao(), caching one ShowDaoImpl in seriesInfoDao. All five accessors lock
   * on this, so a thread creating one DAO briefly blocks the first calls to the others.
   */
  @Override
  public ShowDao showDao() {
    if (seriesInfoDao != null) {
      return seriesInfoDao;
    } else {
      synchronized(this) {
        if(seriesInfoDao == null) {
          seriesInfoDao = new ShowDaoImpl(this);
        }
        return seriesInfoDao;
      }
    }
  }
}
