package ru.ixtenix.oleg.series.time.room;

import android.content.Context;

import app.credits.db.CreditDao;
import app.series.tracker.data.local.dao.CreditDaoImpl;
import app.credits.db.EpisodeDaoImpl;
import app.credits.db.EpisodeStore;
import app.credits.db.MediaDao;
import app.credits.db.PosterDaoImpl;
import app.credits.db.SeriesDaoImpl;
import app.credits.db.SeriesNoteDao;
import app.credits.db.SeriesNoteDaoImpl;
import app.credits.db.ShowDao;

import e.t.i_2;
import e.t.k_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SeriesDatabase_Impl extends SeriesDatabase {
  public volatile ShowDao seriesInfoDao;

  public volatile CreditDao creditsDao;

  public volatile MediaDao episodesDao;

  public volatile EpisodeStore notesDao;

  public volatile SeriesNoteDao postersDao;

  @Override
  public e.v.a.c d(e.t.c configuration) {
    // The first hash string passed after this callback must stay identical to the identity_hash
    // literal written into room_master_table in a(). The 11 and both hash strings are handed to
    // k_2 unchanged.
    final k_2 _openCallback = new k_2(configuration, new k_2.a(11) {
      @Override
      public void b(e.v.a.b db) {
        // No table declares a foreign key (every foreign-key set in g() is empty), so these drops
        // can run in any order. IF EXISTS keeps them from failing on a database that lacks a
        // table.
        db.q("DROP TABLE IF EXISTS `series_info`");
        db.q("DROP TABLE IF EXISTS `credits`");
        db.q("DROP TABLE IF EXISTS `episodes`");
        db.q("DROP TABLE IF EXISTS `posters`");
        db.q("DROP TABLE IF EXISTS `notes`");
        // This loop only runs requireNonNull on each entry of h. A null entry throws
        // NullPointerException, and no other call is made on the entries.
        if (SeriesDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SeriesDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(SeriesDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(e.v.a.b db) {
        if (SeriesDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SeriesDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(SeriesDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(e.v.a.b db) {
        // a_4 is assigned before i(db) and the h loop, so it is already set while they run.
        SeriesDatabase_Impl.this.a_4 = db;
        SeriesDatabase_Impl.this.i(db);
        if (SeriesDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SeriesDatabase_Impl.this.h.size(); _i < _size; _i++) {
            // Unlike b() and c(), this calls a(db) on every entry. A null entry fails here with
            // NullPointerException.
            SeriesDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void a(e.v.a.b db) {
        // IF NOT EXISTS lets these statements run against a file that already has the tables
        // without raising an error. Every column, type and NOT NULL here must match the maps in
        // g(), or validation reports a mismatch.
        db.q("CREATE TABLE IF NOT EXISTS `series_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `original_name` TEXT, `tagline` TEXT, `overview` TEXT, `genres` TEXT, `first_air_date` INTEGER, `episode_run_time` TEXT, `networks` TEXT, `created_by` TEXT, `poster_path` TEXT, `backdrop_path` TEXT, `homepage` TEXT, `in_production` INTEGER, `popularity` REAL, `status` TEXT, `vote_average` REAL, `vote_count` INTEGER, `type` TEXT, `seasons` TEXT, `language` TEXT NOT NULL, `updateDate` INTEGER, PRIMARY KEY(`id`))");
        // `order` is an SQL keyword, so the backticks are required. The key is (id, show_id), so
        // the same id may appear once per show.
        db.q("CREATE TABLE IF NOT EXISTS `credits` (`id` INTEGER NOT NULL, `adult` INTEGER, `gender` INTEGER, `known_for_department` TEXT, `name` TEXT, `original_name` TEXT, `popularity` REAL, `profile_path` TEXT, `order` INTEGER, `department` TEXT, `total_episode_count` INTEGER, `roles` TEXT, `jobs` TEXT, `show_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `show_id`))");
        // The key is (id, show_id), as in credits. watched is NOT NULL, so every insert must
        // supply it.
        db.q("CREATE TABLE IF NOT EXISTS `episodes` (`id` INTEGER NOT NULL, `name` TEXT, `overview` TEXT, `air_date` INTEGER, `episode_number` INTEGER NOT NULL, `season_number` INTEGER NOT NULL, `still_path` TEXT, `vote_average` REAL, `vote_count` INTEGER, `production_code` TEXT, `show_id` INTEGER NOT NULL, `crew` TEXT, `guest_stars` TEXT, `watched` INTEGER NOT NULL, PRIMARY KEY(`id`, `show_id`))");
        // The key order is type, showId, subType. g() numbers those columns 1, 2, 3 in that order,
        // not in column order.
        db.q("CREATE TABLE IF NOT EXISTS `posters` (`showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `subType` TEXT NOT NULL, `posterPath` TEXT, PRIMARY KEY(`type`, `showId`, `subType`))");
        db.q("CREATE TABLE IF NOT EXISTS `notes` (`seriesId` INTEGER NOT NULL, `notes` TEXT, PRIMARY KEY(`seriesId`))");
        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is always 42 and is the primary key, so this keeps a single row and overwrites
        // its hash on each run.
        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36c930cb54bda114b846af7a241079eb')");
      }

      @Override
      public void e(e.v.a.b db) {
      }

      @Override
      public void f(e.v.a.b db) {
        e.t.r.b.a(db);
      }

      @Override
      public k_2.b g(e.v.a.b _db) {
        // Initial capacities equal the column counts, here 22. They only size the maps, and a
        // different count still works.
        final HashMap<String, e.t.r.c.a> _columnsSeriesInfo = new HashMap<String, e.t.r.c.a>(22);
        // The true/false flags follow NOT NULL in the CREATE statement above. The 1 marks id as
        // the only key column.
        _columnsSeriesInfo.put("id", new e.t.r.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsSeriesInfo.put("name", new e.t.r.c.a("name", "TEXT", true, 0, null, 1));
        _columnsSeriesInfo.put("original_name", new e.t.r.c.a("original_name", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("tagline", new e.t.r.c.a("tagline", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("overview", new e.t.r.c.a("overview", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("genres", new e.t.r.c.a("genres", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("first_air_date", new e.t.r.c.a("first_air_date", "INTEGER", false, 0, null, 1));
        _columnsSeriesInfo.put("episode_run_time", new e.t.r.c.a("episode_run_time", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("networks", new e.t.r.c.a("networks", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("created_by", new e.t.r.c.a("created_by", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("poster_path", new e.t.r.c.a("poster_path", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("backdrop_path", new e.t.r.c.a("backdrop_path", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("homepage", new e.t.r.c.a("homepage", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("in_production", new e.t.r.c.a("in_production", "INTEGER", false, 0, null, 1));
        _columnsSeriesInfo.put("popularity", new e.t.r.c.a("popularity", "REAL", false, 0, null, 1));
        _columnsSeriesInfo.put("status", new e.t.r.c.a("status", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("vote_average", new e.t.r.c.a("vote_average", "REAL", false, 0, null, 1));
        _columnsSeriesInfo.put("vote_count", new e.t.r.c.a("vote_count", "INTEGER", false, 0, null, 1));
        _columnsSeriesInfo.put("type", new e.t.r.c.a("type", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("seasons", new e.t.r.c.a("seasons", "TEXT", false, 0, null, 1));
        _columnsSeriesInfo.put("language", new e.t.r.c.a("language", "TEXT", true, 0, null, 1));
        _columnsSeriesInfo.put("updateDate", new e.t.r.c.a("updateDate", "INTEGER", false, 0, null, 1));
        final HashSet<e.t.r.c.b> _foreignKeysSeriesInfo = new HashSet<e.t.r.c.b>(0);
        final HashSet<e.t.r.c.d_2> _indicesSeriesInfo = new HashSet<e.t.r.c.d_2>(0);
        final e.t.r.c _infoSeriesInfo = new e.t.r.c("series_info", _columnsSeriesInfo, _foreignKeysSeriesInfo, _indicesSeriesInfo);
        final e.t.r.c _existingSeriesInfo = e.t.r.c.a(_db, "series_info");
        // Tables are checked in a fixed order, and the first mismatch returns at once, so later
        // tables go unchecked. The message holds both the expected and the found description.
        if (!_infoSeriesInfo.equals(_existingSeriesInfo)) {
          return new k_2.b(false, "series_info(ru.ixtenix.oleg.series.time.model.themoviedb.SeriesInfo).\n"
                  + " Expected:\n" + _infoSeriesInfo + "\n"
                  + " Found:\n" + _existingSeriesInfo);
        }
        final HashMap<String, e.t.r.c.a> _columnsCredits = new HashMap<String, e.t.r.c.a>(14);
        _columnsCredits.put("id", new e.t.r.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsCredits.put("adult", new e.t.r.c.a("adult", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("gender", new e.t.r.c.a("gender", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("known_for_department", new e.t.r.c.a("known_for_department", "TEXT", false, 0, null, 1));
        _columnsCredits.put("name", new e.t.r.c.a("name", "TEXT", false, 0, null, 1));
        _columnsCredits.put("original_name", new e.t.r.c.a("original_name", "TEXT", false, 0, null, 1));
        _columnsCredits.put("popularity", new e.t.r.c.a("popularity", "REAL", false, 0, null, 1));
        _columnsCredits.put("profile_path", new e.t.r.c.a("profile_path", "TEXT", false, 0, null, 1));
        _columnsCredits.put("order", new e.t.r.c.a("order", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("department", new e.t.r.c.a("department", "TEXT", false, 0, null, 1));
        _columnsCredits.put("total_episode_count", new e.t.r.c.a("total_episode_count", "INTEGER", false, 0, null, 1));
        _columnsCredits.put("roles", new e.t.r.c.a("roles", "TEXT", false, 0, null, 1));
        _columnsCredits.put("jobs", new e.t.r.c.a("jobs", "TEXT", false, 0, null, 1));
        // show_id is 2 because it comes second in PRIMARY KEY(`id`, `show_id`).
        _columnsCredits.put("show_id", new e.t.r.c.a("show_id", "INTEGER", true, 2, null, 1));
        final HashSet<e.t.r.c.b> _foreignKeysCredits = new HashSet<e.t.r.c.b>(0);
        final HashSet<e.t.r.c.d_2> _indicesCredits = new HashSet<e.t.r.c.d_2>(0);
        final e.t.r.c _infoCredits = new e.t.r.c("credits", _columnsCredits, _foreignKeysCredits, _indicesCredits);
        final e.t.r.c _existingCredits = e.t.r.c.a(_db, "credits");
        if (!_infoCredits.equals(_existingCredits)) {
          return new k_2.b(false, "credits(ru.ixtenix.oleg.series.time.model.themoviedb.Credits).\n"
                  + " Expected:\n" + _infoCredits + "\n"
                  + " Found:\n" + _existingCredits);
        }
        final HashMap<String, e.t.r.c.a> _columnsEpisodes = new HashMap<String, e.t.r.c.a>(14);
        _columnsEpisodes.put("id", new e.t.r.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("name", new e.t.r.c.a("name", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("overview", new e.t.r.c.a("overview", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("air_date", new e.t.r.c.a("air_date", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("episode_number", new e.t.r.c.a("episode_number", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("season_number", new e.t.r.c.a("season_number", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("still_path", new e.t.r.c.a("still_path", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("vote_average", new e.t.r.c.a("vote_average", "REAL", false, 0, null, 1));
        _columnsEpisodes.put("vote_count", new e.t.r.c.a("vote_count", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("production_code", new e.t.r.c.a("production_code", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("show_id", new e.t.r.c.a("show_id", "INTEGER", true, 2, null, 1));
        _columnsEpisodes.put("crew", new e.t.r.c.a("crew", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("guest_stars", new e.t.r.c.a("guest_stars", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("watched", new e.t.r.c.a("watched", "INTEGER", true, 0, null, 1));
        final HashSet<e.t.r.c.b> _foreignKeysEpisodes = new HashSet<e.t.r.c.b>(0);
        final HashSet<e.t.r.c.d_2> _indicesEpisodes = new HashSet<e.t.r.c.d_2>(0);
        final e.t.r.c _infoEpisodes = new e.t.r.c("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final e.t.r.c _existingEpisodes = e.t.r.c.a(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new k_2.b(false, "episodes(ru.ixtenix.oleg.series.time.model.themoviedb.Episode).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        final HashMap<String, e.t.r.c.a> _columnsPosters = new HashMap<String, e.t.r.c.a>(4);
        // showId is 2 because PRIMARY KEY lists `type` first, then `showId`, then `subType` (3).
        _columnsPosters.put("showId", new e.t.r.c.a("showId", "INTEGER", true, 2, null, 1));
        _columnsPosters.put("type", new e.t.r.c.a("type", "TEXT", true, 1, null, 1));
        _columnsPosters.put("subType", new e.t.r.c.a("subType", "TEXT", true, 3, null, 1));
        _columnsPosters.put("posterPath", new e.t.r.c.a("posterPath", "TEXT", false, 0, null, 1));
        final HashSet<e.t.r.c.b> _foreignKeysPosters = new HashSet<e.t.r.c.b>(0);
        final HashSet<e.t.r.c.d_2> _indicesPosters = new HashSet<e.t.r.c.d_2>(0);
        final e.t.r.c _infoPosters = new e.t.r.c("posters", _columnsPosters, _foreignKeysPosters, _indicesPosters);
        final e.t.r.c _existingPosters = e.t.r.c.a(_db, "posters");
        if (!_infoPosters.equals(_existingPosters)) {
          return new k_2.b(false, "posters(ru.ixtenix.oleg.series.time.model.Poster).\n"
                  + " Expected:\n" + _infoPosters + "\n"
                  + " Found:\n" + _existingPosters);
        }
        final HashMap<String, e.t.r.c.a> _columnsNotes = new HashMap<String, e.t.r.c.a>(2);
        _columnsNotes.put("seriesId", new e.t.r.c.a("seriesId", "INTEGER", true, 1, null, 1));
        _columnsNotes.put("notes", new e.t.r.c.a("notes", "TEXT", false, 0, null, 1));
        final HashSet<e.t.r.c.b> _foreignKeysNotes = new HashSet<e.t.r.c.b>(0);
        final HashSet<e.t.r.c.d_2> _indicesNotes = new HashSet<e.t.r.c.d_2>(0);
        final e.t.r.c _infoNotes = new e.t.r.c("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final e.t.r.c _existingNotes = e.t.r.c.a(_db, "notes");
        if (!_infoNotes.equals(_existingNotes)) {
          return new k_2.b(false, "notes(ru.ixtenix.oleg.series.time.model.SeriesNotes).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // Reached only when all five tables match their expected descriptions.
        return new k_2.b(true, null);
      }
    }, "36c930cb54bda114b846af7a241079eb", "ad193af6ac200593b032d4782a764fb9");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // This fails fast before anything is built from the configuration. A null _name is passed
    // through unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.v.a.c.b _sqliteConfig = new e.v.a.c.b(_context, _name, _openCallback, false);
    final e.v.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public i_2 c() {
    // No shadow tables or views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must cover every table created in a(). A table left out here is not passed to
    // i_2.
    return new i_2(this, _shadowTablesMap, _viewTables, "series_info","credits","episodes","posters","notes");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    // Each DAO interface maps to an empty list. A new DAO accessor needs its own entry here.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ShowDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CreditDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MediaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpisodeStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeriesNoteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CreditDao mainDao() {
    // Double-checked lazy creation. volatile makes a fully built instance visible to the unlocked
    // read. The second null check under the lock stops two racing callers from building two
    // instances.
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

  @Override
  public MediaDao mediaDao() {
    if (episodesDao != null) {
      return episodesDao;
    } else {
      synchronized(this) {
        if(episodesDao == null) {
          // The field episodesDao holds the EpisodeDaoImpl returned by mediaDao(), using the same
          // locking pattern as mainDao().
          episodesDao = new EpisodeDaoImpl(this);
        }
        return episodesDao;
      }
    }
  }

  @Override
  public SeriesNoteDao seriesNoteDao() {
    if (postersDao != null) {
      return postersDao;
    } else {
      synchronized(this) {
        if(postersDao == null) {
          // The field postersDao holds the SeriesNoteDaoImpl returned by seriesNoteDao().
          postersDao = new SeriesNoteDaoImpl(this);
        }
        return postersDao;
      }
    }
  }

  @Override
  public EpisodeStore episodeStore() {
    if (notesDao != null) {
      return notesDao;
    } else {
      synchronized(this) {
        if(notesDao == null) {
          // The field notesDao holds the PosterDaoImpl returned by episodeStore(). Renaming a
          // field here means tracing it to this accessor.
          notesDao = new PosterDaoImpl(this);
        }
        return notesDao;
      }
    }
  }

  @Override
  public ShowDao showDao() {
    if (seriesInfoDao != null) {
      return seriesInfoDao;
    } else {
      synchronized(this) {
        if(seriesInfoDao == null) {
          seriesInfoDao = new SeriesDaoImpl(this);
        }
        return seriesInfoDao;
      }
    }
  }
}
