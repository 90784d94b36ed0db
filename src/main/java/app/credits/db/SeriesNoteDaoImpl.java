/*
 * Room-backed storage for series notes. insertNotes writes SeriesNotes rows into the notes table
 * with insert-or-replace inside one transaction. getSeriesWithNotes reads a single series_info
 * row, left-joined with its notes, into a SeriesNotesItem.
 */
package app.credits.db;

import android.database.Cursor;

import app.model.series.SeriesNotes;
import app.model.series.SeriesNotesItem;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


public final class SeriesNoteDaoImpl implements SeriesNoteDao {
   public final RoomDatabase database;
   /**
    * Compiled once. bind() below maps each SeriesNotes to the two placeholders.
    */
   public final EntityInsertionAdapter<SeriesNotes> insertionAdapter;

   public SeriesNoteDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<SeriesNotes>(__db) {
         @Override
         public String createQuery() {
            // Positions 1 and 2 follow seriesId, then notes. A row that conflicts with a stored
            // key replaces it instead of failing the insert.
            return "INSERT OR REPLACE INTO `notes` (`seriesId`,`notes`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, SeriesNotes entity) {
            statement.bindLong(1, entity.getSeriesId());
            // Null notes are stored as SQL NULL, which getSeriesWithNotes reads back as null.
            if (entity.getNotes() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getNotes());
            }

         }
      };
   }

   /**
    * All rows run under one beginTransaction() and endTransaction() pair. setTransactionSuccessful()
    * is reached only if none of them throws.
    */
   @Override
   public void insertNotes(SeriesNotes... notes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(notes);
         this.database.setTransactionSuccessful();
      } finally {
         // With an empty array nothing is written and the transaction commits empty. If any row
         // throws, endTransaction() rolls back the whole batch.
         this.database.endTransaction();
      }

   }

   /**
    * Returns null only when no series_info row has this id. A series with no notes row still
    * yields an item, because the LEFT JOIN fills notes with NULL. GROUP BY and LIMIT 1 keep the
    * result to at most one row.
    */
   @Override
   public SeriesNotesItem getSeriesWithNotes(long id) {
      // The aliases seriesId, seriesName and banner must match the names looked up on the cursor
      // below. banner carries series_info.backdrop_path.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT s.id AS seriesId, s.name AS seriesName, s.backdrop_path AS banner, n.notes FROM series_info s LEFT JOIN notes n ON n.seriesId = s.id WHERE s.id=? GROUP BY s.id LIMIT 1", 1);
      _sql.bindLong(1, id);
      this.database.assertNotSuspendingTransaction();
      // Starts as null so an empty cursor falls through to a null return.
      SeriesNotesItem item = null;
      Cursor _cursor = DBUtil.query(this.database, _sql, false, null);

      try {
         int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
         int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
         int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
         int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
         if (_cursor.moveToFirst()) {
            long _tmpSeriesId = _cursor.getLong(_cursorIndexOfSeriesId);
            String _tmpSeriesName = _cursor.isNull(_cursorIndexOfSeriesName) ? null : _cursor.getString(_cursorIndexOfSeriesName);
            String _tmpBanner = _cursor.isNull(_cursorIndexOfBanner) ? null : _cursor.getString(_cursorIndexOfBanner);
            // notes comes from the joined table and is NULL whenever no notes row matched.
            String _tmpNotes = _cursor.isNull(_cursorIndexOfNotes) ? null : _cursor.getString(_cursorIndexOfNotes);
            item = new SeriesNotesItem(_tmpSeriesId, _tmpSeriesName, _tmpBanner, _tmpNotes);
         }

         return item;
      } finally {
         _cursor.close();
         _sql.release();
      }
   }
}
