package app.credits.db;

import static e.q.x.a.k;
import static e.t.r.b.b;

import android.database.Cursor;

import app.model.series.Poster;

import e.t.e_2;
import e.t.j_2;
import e.t.l_2;
import e.t.o_2;
import e.v.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster rows keyed by showId. Every read and write first calls database.b(); each write pairs g()
 * with h() in a finally block.
 */
public final class PosterDaoImpl implements EpisodeStore {
    public final j_2 database;

    public final e_2<Poster> posterInsertAdapter;

    public final o_2 posterDeleteStatement;

    public PosterDaoImpl(j_2 __db) {
        this.database = __db;
        // Binds poster fields in column order: showId, type, subType, posterPath.
        this.posterInsertAdapter = new e_2<Poster>(__db) {
            @Override
            public String c() {
                // On a unique-key clash the new row replaces the stored one instead of failing.
                return "INSERT OR REPLACE INTO `posters` (`showId`,`type`,`subType`,`posterPath`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, Poster entity) {
                statement.T(1, entity.getShowId());
                // Null fields are bound as SQL NULL, never as empty strings.
                if (entity.getType() == null) {
                    statement.z(2);
                } else {
                    statement.r(2, entity.getType());
                }
                if (entity.getSubType() == null) {
                    statement.z(3);
                } else {
                    statement.r(3, entity.getSubType());
                }
                if (entity.getPosterPath() == null) {
                    statement.z(4);
                } else {
                    statement.r(4, entity.getPosterPath());
                }
            }
        };
        this.posterDeleteStatement = new o_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM posters WHERE showId=?";
                return _query;
            }
        };
    }

    @Override
    public void insertEpisodes(Poster... list) {
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            // l() runs only if every row is written. If any insert throws, it is skipped, but h()
            // still runs.
            this.posterInsertAdapter.g(list);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteByShow(long _id) {
        this.database.b();
        // The statement is bound before the write block opens, so a bind error never reaches g().
        final f_2 _stmt = this.posterDeleteStatement.a();
        _stmt.T(1, _id);
        this.database.a();
        this.database.g();
        try {
            _stmt.t();
            this.database.l();
        } finally {
            this.database.h();
            // Hand the shared statement back so it can be acquired again
            if (_stmt == this.posterDeleteStatement.c) {
                // Only the shared instance carries the flag. Any other statement from a() is left
                // as is.
                this.posterDeleteStatement.a_4.set(false);
            }
        }
    }

    @Override
    public List<Poster> getEpisodesForShow(long showId) {
        // Rows whose type is not 'season_poster', including NULL type, are never returned. GROUP
        // BY keeps one row per subType. With duplicates, SQLite takes the other columns from any
        // one row in the group.
        final String _sql = "SELECT * FROM posters WHERE showId = ? AND type = 'season_poster' GROUP BY subType ORDER BY subType ASC";
        final l_2 _statement = l_2.g(_sql, 1);
        int _argIndex = 1;
        _statement.T(_argIndex, showId);
        this.database.b();
        final Cursor _cursor = b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfShowId = k(_cursor, "showId");
            final int _cursorIndexOfType = k(_cursor, "type");
            final int _cursorIndexOfSubType = k(_cursor, "subType");
            final int _cursorIndexOfPosterPath = k(_cursor, "posterPath");
            // Sized to the row count, so the list never grows while filling.
            final List<Poster> _result = new ArrayList<Poster>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Poster _item;
                final long _tmpShowId;
                _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                final String _tmpType;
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
            // Runs even if mapping a row throws, so the cursor and statement are always released.
            _cursor.close();
            _statement.h();
        }
    }
}
