package app.credits.db;

import android.database.Cursor;

import app.model.series.SeriesNotes;
import app.model.series.SeriesNotesItem;

import e.q.x.a;
import e.t.e_2;
import e.t.j_2;
import e.t.l_2;
import e.t.r.b;
import e.v.a.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps the notes table and its join with series_info.
 */
public final class SeriesNoteDaoImpl implements SeriesNoteDao {
   public final j_2 database;
   public final e_2<SeriesNotes> insertionAdapter;

   public SeriesNoteDaoImpl(j_2 __db) {
      super();
      this.database = __db;
      this.insertionAdapter = new e_2<SeriesNotes>(__db) {
         @Override
         public String c() {
            // A notes row that conflicts with an existing one is replaced, so saving again
            // overwrites earlier text rather than adding a second row.
            return "INSERT OR REPLACE INTO `notes` (`seriesId`,`notes`) VALUES (?,?)";
         }

         @Override
         public void e(f_2 statement, SeriesNotes entity) {
            statement.T(1, entity.getSeriesId());
            if (entity.getNotes() == null) {
               statement.z(2);
            } else {
               statement.r(2, entity.getNotes());
            }

         }
      };
      new AtomicBoolean(false);
   }

   /**
    * All rows run under one g() and h() pair. l() is reached only if none of them throws.
    */
   @Override
   public void insertNotes(SeriesNotes... notes) {
      this.database.b();
      this.database.a();
      this.database.g();

      try {
         this.insertionAdapter.g(notes);
         this.database.l();
      } finally {
         this.database.h();
      }

   }

   /**
    * The LEFT JOIN keeps a series that has no notes, with notes read as null. GROUP BY plus LIMIT
    * 1 yields at most one row. Returns null when no series_info row has this id.
    */
   @Override
   public SeriesNotesItem getSeriesWithNotes(long id) {
      l_2 _sql = l_2.g("SELECT s.id AS seriesId, s.name AS seriesName, s.backdrop_path AS banner, n.notes FROM series_info s LEFT JOIN notes n ON n.seriesId = s.id WHERE s.id=? GROUP BY s.id LIMIT 1", 1);
      _sql.T(1, id);
      this.database.b();
      j_2 db = this.database;
      SeriesNotesItem item = null;
      Cursor _cursor = b.b(db, _sql, false, null);

      SeriesNotesItem result;
      try {
         int _cursorIndexOfSeriesId = a.k(_cursor, "seriesId");
         int _cursorIndexOfSeriesName = a.k(_cursor, "seriesName");
         int _cursorIndexOfBanner = a.k(_cursor, "banner");
         int _cursorIndexOfNotes = a.k(_cursor, "notes");
         if (_cursor.moveToFirst()) {
            long _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
            String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
            String _tmpBanner = _cursor.isNull(_cursorIndexOfBanner) ? null : _cursor.getString(_cursorIndexOfBanner);
            String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
            item = new SeriesNotesItem(_tmpSeriesId, _tmpSeriesName, _tmpBanner, _tmpNotes);
         }

         result = item;
      } finally {
         _cursor.close();
         _sql.h();
      }

      return result;
   }
}
