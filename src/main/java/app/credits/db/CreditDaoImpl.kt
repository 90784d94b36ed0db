/*
 * Stores and reads a show's credits in the `credits` table through Room. insertCredits(showId,
 * list) replaces a show's rows in one transaction: it calls deleteCredits and then the vararg
 * insertCredits, whose adapter writes each Credits with INSERT OR REPLACE. getCredits reads back
 * only rows whose known_for_department is 'Acting', sorted by the `order` column. Booleans are
 * stored as 0/1, Gender as its enum ordinal, and role and job lists as JSON text through the Gson
 * instance in Converters, so the write path in bind and the read path in getCredits must use
 * matching encodings.
 */
package app.credits.db

import android.database.Cursor
import app.model.series.episode.Credits
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import ru.ixtenix.oleg.series.time.model.Gender

/**
 * Every query and transaction below runs on this database, and the insert adapter and delete
 * statement are built from it once in init.
 */
class CreditDaoImpl(
  __db: RoomDatabase,
) : CreditDao {
  private val __db: RoomDatabase

  /**
   * Binds the 14 columns of one Credits in the column order of its INSERT query, so the
   * placeholder numbers in bind must stay in step with that query text.
   */
  private val __insertAdapterOfCredits: EntityInsertionAdapter<Credits>

  /**
   * The same Gson instance writes the roles and jobs JSON in bind and parses it back in
   * getCredits.
   */
  private val __converters: Converters = Converters()

  /**
   * A compiled delete statement shared across calls; each acquire in deleteCredits is paired with
   * a release.
   */
  private val __preparedStmtOfDeleteCredits: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfCredits = object : EntityInsertionAdapter<Credits>(__db) {
      // OR REPLACE means a row that clashes with an existing key or unique constraint overwrites
      // the old row instead of failing the insert.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `credits` (`id`,`adult`,`gender`,`known_for_department`,`name`,`original_name`,`popularity`,`profile_path`,`order`,`department`,`total_episode_count`,`roles`,`jobs`,`show_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SupportSQLiteStatement, entity: Credits) {
        statement.bindLong(1, entity.id)
        // adult is stored as true to 1, false to 0 and null to NULL; getCredits reads any nonzero
        // value back as true.
        val _tmp: Int?
        val _tmp_1: Boolean? = entity.adult
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          _tmp = if (_tmp_1) 1 else 0
          statement.bindLong(2, _tmp.toLong())
        }
        val _tmp_2: Gender? = entity.gender
        // Gender is stored by ordinal, so the third constant is stored as 2; reordering the Gender
        // constants changes what existing rows decode to.
        val _tmp_3: Int? = _tmp_2?.ordinal
        if (_tmp_3 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_3.toLong())
        }
        val _tmp_4: String? = entity.knownForDepartment
        if (_tmp_4 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_4)
        }
        val _tmp_5: String? = entity.name
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_5)
        }
        val _tmp_6: String? = entity.originalName
        if (_tmp_6 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_6)
        }
        // The Float is widened to a double for binding and read back with getFloat.
        val _tmp_7: Float? = entity.popularity
        if (_tmp_7 == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmp_7.toDouble())
        }
        val _tmp_8: String? = entity.profilePath
        if (_tmp_8 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp_8)
        }
        val _tmp_9: Int? = entity.order
        if (_tmp_9 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_9.toLong())
        }
        val _tmp_10: String? = entity.department
        if (_tmp_10 == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmp_10)
        }
        val _tmp_11: Int? = entity.totalEpisodeCount
        if (_tmp_11 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_11.toLong())
        }
        // A null list stays SQL NULL, while an empty list is written as the text "[]" and reads
        // back as an empty list rather than null.
        val _tmp_12: String? =
            entity.roles?.let { __converters.gson.toJson(it, RoleListWriteTypeToken().type) }
        if (_tmp_12 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_12)
        }
        val _tmp_13: String? =
            entity.jobs?.let { __converters.gson.toJson(it, JobListWriteTypeToken().type) }
        if (_tmp_13 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_13)
        }
        // showId is always bound, which ties each row to its show so deleteCredits can remove a
        // show's rows by this column.
        statement.bindLong(14, entity.showId)
      }
    }
    this.__preparedStmtOfDeleteCredits = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM credits WHERE show_id=?"
    }
  }

  /**
   * Because the delete and the inserts share this outer transaction, an exception during insertion
   * skips setTransactionSuccessful, and endTransaction then rolls back the delete too, so the show
   * keeps its old credits. The transactions opened inside deleteCredits and the vararg
   * insertCredits nest within this one. An empty list leaves the show with no credits.
   */
  public override fun insertCredits(showId: Long, actors: MutableList<Credits>): Unit {
    __db.beginTransaction()
    try {
      this.deleteCredits(showId)
      this.insertCredits(*actors.toTypedArray<Credits>())
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getCredits(showId: Long): MutableList<Credits> {
    // Crew rows are stored but never returned here; in ascending order SQLite places rows with a
    // NULL order first.
    val _sql: String = "SELECT * FROM credits WHERE show_id=? AND known_for_department='Acting' ORDER BY `order` "
    // The query object holds one bind slot and is released in the finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, showId)
    // This Room check throws if the blocking query is made while a suspending transaction is
    // active, rather than letting it run.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Each column index is looked up by name once, before the loop, and a missing column throws
      // here instead of inside the row loop.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfAdult: Int = getColumnIndexOrThrow(_cursor, "adult")
      val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, "gender")
      val _cursorIndexOfKnownForDepartment: Int = getColumnIndexOrThrow(_cursor, "known_for_department")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfOriginalName: Int = getColumnIndexOrThrow(_cursor, "original_name")
      val _cursorIndexOfPopularity: Int = getColumnIndexOrThrow(_cursor, "popularity")
      val _cursorIndexOfProfilePath: Int = getColumnIndexOrThrow(_cursor, "profile_path")
      val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfDepartment: Int = getColumnIndexOrThrow(_cursor, "department")
      val _cursorIndexOfTotalEpisodeCount: Int = getColumnIndexOrThrow(_cursor, "total_episode_count")
      val _cursorIndexOfRoles: Int = getColumnIndexOrThrow(_cursor, "roles")
      val _cursorIndexOfJobs: Int = getColumnIndexOrThrow(_cursor, "jobs")
      val _cursorIndexOfShowId: Int = getColumnIndexOrThrow(_cursor, "show_id")
      // The list is sized up front to the cursor's row count.
      val _result: MutableList<Credits> = ArrayList<Credits>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: Credits
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpAdult: Boolean?
        val _tmp: Int?
        if (_cursor.isNull(_cursorIndexOfAdult)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAdult)
        }
        // Any nonzero integer becomes true: 1 gives true, 0 gives false and NULL gives null.
        _tmpAdult = _tmp?.let { it != 0 }
        val _tmpGender: Gender?
        val _tmp_1: Int?
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfGender)
        }
        // Out-of-range ordinals map to null
        _tmpGender = if (_tmp_1 != null) Gender.values().getOrNull(_tmp_1) else null
        val _tmpKnownForDepartment: String?
        if (_cursor.isNull(_cursorIndexOfKnownForDepartment)) {
          _tmpKnownForDepartment = null
        } else {
          _tmpKnownForDepartment = _cursor.getString(_cursorIndexOfKnownForDepartment)
        }
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        val _tmpOriginalName: String?
        if (_cursor.isNull(_cursorIndexOfOriginalName)) {
          _tmpOriginalName = null
        } else {
          _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName)
        }
        val _tmpPopularity: Float?
        if (_cursor.isNull(_cursorIndexOfPopularity)) {
          _tmpPopularity = null
        } else {
          _tmpPopularity = _cursor.getFloat(_cursorIndexOfPopularity)
        }
        val _tmpProfilePath: String?
        if (_cursor.isNull(_cursorIndexOfProfilePath)) {
          _tmpProfilePath = null
        } else {
          _tmpProfilePath = _cursor.getString(_cursorIndexOfProfilePath)
        }
        val _tmpOrder: Int?
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
        }
        val _tmpDepartment: String?
        if (_cursor.isNull(_cursorIndexOfDepartment)) {
          _tmpDepartment = null
        } else {
          _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment)
        }
        val _tmpTotalEpisodeCount: Int?
        if (_cursor.isNull(_cursorIndexOfTotalEpisodeCount)) {
          _tmpTotalEpisodeCount = null
        } else {
          _tmpTotalEpisodeCount = _cursor.getInt(_cursorIndexOfTotalEpisodeCount)
        }
        val _tmpRoles: List<Credits.Role>?
        val _tmp_2: String?
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRoles)
        }
        // An empty string is treated as null and never parsed, while "[]" parses to an empty list.
        // A Gson parse error propagates out, and the finally block still closes the cursor.
        _tmpRoles = if (_tmp_2 != null && !_tmp_2.isEmpty()) __converters.gson.fromJson<List<Credits.Role>>(_tmp_2, RoleListReadTypeToken().type) else null
        val _tmpJobs: List<Credits.Job>?
        val _tmp_3: String?
        if (_cursor.isNull(_cursorIndexOfJobs)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfJobs)
        }
        // Jobs use the same rules as roles: NULL or an empty string gives null, and anything else
        // is parsed as a JSON list.
        _tmpJobs = if (_tmp_3 != null && !_tmp_3.isEmpty()) __converters.gson.fromJson<List<Credits.Job>>(_tmp_3, JobListReadTypeToken().type) else null
        val _tmpShowId: Long
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId)
        _item = Credits(_tmpId,_tmpAdult,_tmpGender,_tmpKnownForDepartment,_tmpName,_tmpOriginalName,_tmpPopularity,_tmpProfilePath,_tmpOrder,_tmpDepartment,_tmpTotalEpisodeCount,_tmpRoles,_tmpJobs,_tmpShowId)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the query object released even when reading a row throws.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun deleteCredits(showId: Long): Unit {
    __db.assertNotSuspendingTransaction()
    // Only the single show_id placeholder is bound on the shared statement before it runs.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteCredits.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, showId)
    // This transaction joins the caller's when the call comes from insertCredits(showId, actors),
    // so a later failure there also undoes this delete.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Release the shared statement so it can be reused
      __preparedStmtOfDeleteCredits.release(_stmt)
    }
  }

  /**
   * The adapter binds and executes each entity in turn. If one fails, the transaction is not
   * marked successful, so the whole batch rolls back, and a call with no arguments commits
   * nothing.
   */
  public fun insertCredits(vararg credit: Credits): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfCredits.insert(credit)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
