/*
 * Implements PosterDao on a Room database: it inserts posters with replace-on-conflict, deletes
 * every poster of one show, and reads one show's season posters. The constructor builds the two
 * write helpers once, an insertion adapter and a shared delete statement, both tied to the same
 * database. Each read acquires a pooled query, maps every cursor row into a new Poster, and
 * releases the cursor and query afterwards.
 */
package app.credits.db;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import app.model.series.Poster;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster rows keyed by showId. Every read and write first calls database.assertNotSuspendingTransaction(); each write pairs
 * beginTransaction() with endTransaction() in a finally block.
 */
public final class PosterDaoImpl implements PosterDao {
    /**
     * Every method checks, queries and opens transactions on this database, and both statement
     * helpers are built on it.
     */
    public final RoomDatabase database;

    /**
     * Builds and binds the replacing insert and is reused by every insertPosters call.
     */
    public final EntityInsertionAdapter<Poster> posterInsertAdapter;

    /**
     * Acquired and released around each deleteByShow call, so the statement is reused rather than
     * rebuilt.
     */
    public final SharedSQLiteStatement posterDeleteStatement;

    public PosterDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.posterInsertAdapter = new EntityInsertionAdapter<Poster>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row whose key collides with an existing row overwrites it
                // instead of failing; the Poster entity decides which columns form that key.
                return "INSERT OR REPLACE INTO `posters` (`showId`,`type`,`subType`,`posterPath`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Poster entity) {
                // Placeholders are bound by position, 1 to 4, in the column order of the query;
                // showId has no null branch, unlike the three text columns.
                statement.bindLong(1, entity.getShowId());
                // An absent text value gets bindNull, because bindString is meant only for
                // non-null values.
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                if (entity.getSubType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSubType());
                }
                if (entity.getPosterPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPosterPath());
                }
            }
        };
        this.posterDeleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every poster row of the show, whatever its type or subType.
                final String _query = "DELETE FROM posters WHERE showId=?";
                return _query;
            }
        };
    }

    @Override
    public void insertPosters(Poster... posters) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() runs only if every row is written. If any insert throws, it is
            // skipped, but endTransaction() still runs.
            this.posterInsertAdapter.insert(posters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByShow(long showId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is bound before the write block opens, so a bind error never reaches beginTransaction().
        final SupportSQLiteStatement _stmt = this.posterDeleteStatement.acquire();
        _stmt.bindLong(1, showId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hand the shared statement back so it can be acquired again
            this.posterDeleteStatement.release(_stmt);
        }
    }

    @Override
    public List<Poster> getSeasonPosters(long showId) {
        // GROUP BY subType keeps one row per subType, so several season posters with the same
        // subType come back as one entry, and the query does not pick which. The values are bound
        // as text, so they sort as text: for example, "10" comes before "2".
        final String _sql = "SELECT * FROM posters WHERE showId = ? AND type = 'season_poster' GROUP BY subType ORDER BY subType ASC";
        // Pooled query with room for one argument; it goes back to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, showId);
        this.database.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal.
        final Cursor _cursor = query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws rather than reading a wrong index.
            final int _cursorIndexOfShowId = getColumnIndexOrThrow(_cursor, "showId");
            final int _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfPosterPath = getColumnIndexOrThrow(_cursor, "posterPath");
            // Sized to the row count; when no rows match, the method returns an empty list, not
            // null.
            final List<Poster> _result = new ArrayList<Poster>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Poster _item;
                final long _tmpShowId;
                _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                final String _tmpType;
                // A null cell becomes a null field, matching how bind writes absent values.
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
                final String _tmpPosterPath;
                if (_cursor.isNull(_cursorIndexOfPosterPath)) {
                    _tmpPosterPath = null;
                } else {
                    _tmpPosterPath = _cursor.getString(_cursorIndexOfPosterPath);
                }
                _item = new Poster(_tmpShowId, _tmpType, _tmpSubType, _tmpPosterPath);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success or on an exception, so neither the cursor nor the pooled query is
            // left open.
            _cursor.close();
            _statement.release();
        }
    }
}
