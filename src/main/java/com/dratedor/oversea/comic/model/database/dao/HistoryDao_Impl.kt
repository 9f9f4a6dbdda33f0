/*
 * Implements HistoryDao against the comicHistory table as blocking calls on a shared RoomDatabase.
 * Three reusable statement adapters are built once in init (insert-or-replace, delete by comicId,
 * update by comicId), and each write method runs its adapter inside its own transaction. The two
 * read methods bind their arguments into a pooled RoomSQLiteQuery, run it, and map every cursor
 * row to a ComicEntity column by column. Every method first asserts that it is not called inside a
 * suspending transaction, and each read closes its cursor and returns the query to the pool in a
 * finally block.
 */
package com.dratedor.oversea.comic.model.database.dao

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import com.dratedor.oversea.comic.model.database.entity.ComicEntity

import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class HistoryDao_Impl(
  __db: RoomDatabase,
) : HistoryDao {
  /**
   * The one database that all three adapters and both queries run against.
   */
  private val __db: RoomDatabase

  /**
   * Adapter that binds one entity into the INSERT OR REPLACE statement and runs it.
   */
  private val __insertionAdapterOfComicEntity: EntityInsertionAdapter<ComicEntity>

  /**
   * Adapter for the DELETE statement keyed only on comicId.
   */
  private val __deletionAdapterOfComicEntity: EntityDeletionOrUpdateAdapter<ComicEntity>

  /**
   * Adapter for the full-row UPDATE keyed on comicId.
   */
  private val __updateAdapterOfComicEntity: EntityDeletionOrUpdateAdapter<ComicEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfComicEntity = object : EntityInsertionAdapter<ComicEntity>(__db) {
      // If an insert conflicts with an existing row, that row is replaced rather than the insert
      // failing. nullif(?, 0) stores a comicId of 0 as NULL: comicId 0 is bound as NULL, while 17
      // stays 17.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `comicHistory` (`comicId`,`comicName`,`comicCover`,`hThumb`,`userid`,`chapterId`,`chapterName`,`chapterPosition`,`chapterCount`,`updateTime`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 11 follow the column list in createQuery exactly; each nullable field
      // is bound as SQL NULL when it is null.
      public override fun bind(statement: SqlStatement, value: ComicEntity) {
        statement.bindLong(1, value.comicId.toLong())
        if (value.comicName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.comicName!!)
        }
        if (value.comicCover == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.comicCover!!)
        }
        if (value.hThumb == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.hThumb!!)
        }
        if (value.userid == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.userid!!)
        }
        if (value.chapterId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, value.chapterId!!)
        }
        if (value.chapterName == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.chapterName!!)
        }
        if (value.chapterPosition == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, value.chapterPosition!!.toLong())
        }
        if (value.chapterCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, value.chapterCount!!.toLong())
        }
        if (value.updateTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, value.updateTime!!)
        }
        // The boolean is stored as 1 or 0, and the read paths turn any nonzero value back into
        // true.
        val _tmp: Int = if (value.checked) 1 else 0
        statement.bindLong(11, _tmp.toLong())
      }
    }
    this.__deletionAdapterOfComicEntity = object : EntityDeletionOrUpdateAdapter<ComicEntity>(__db)
        {
      // Matches on comicId alone, so the other fields of the passed entity are ignored and every
      // row with that comicId is removed, whatever its userid.
      public override fun createQuery(): String = "DELETE FROM `comicHistory` WHERE `comicId` = ?"

      public override fun bind(statement: SqlStatement, value: ComicEntity) {
        statement.bindLong(1, value.comicId.toLong())
      }
    }
    this.__updateAdapterOfComicEntity = object : EntityDeletionOrUpdateAdapter<ComicEntity>(__db) {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `comicHistory` SET `comicId` = ?,`comicName` = ?,`comicCover` = ?,`hThumb` = ?,`userid` = ?,`chapterId` = ?,`chapterName` = ?,`chapterPosition` = ?,`chapterCount` = ?,`updateTime` = ?,`checked` = ? WHERE `comicId` = ?"

      public override fun bind(statement: SqlStatement, value: ComicEntity) {
        statement.bindLong(1, value.comicId.toLong())
        if (value.comicName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.comicName!!)
        }
        if (value.comicCover == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.comicCover!!)
        }
        if (value.hThumb == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.hThumb!!)
        }
        if (value.userid == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.userid!!)
        }
        if (value.chapterId == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, value.chapterId!!)
        }
        if (value.chapterName == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.chapterName!!)
        }
        if (value.chapterPosition == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, value.chapterPosition!!.toLong())
        }
        if (value.chapterCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, value.chapterCount!!.toLong())
        }
        if (value.updateTime == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, value.updateTime!!)
        }
        val _tmp: Int = if (value.checked) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        // Binds the WHERE comicId = ? placeholder, which is the twelfth parameter after the eleven
        // SET values.
        statement.bindLong(12, value.comicId.toLong())
      }
    }
  }

  public override fun insert(comic: ComicEntity): Unit {
    // This begin / setTransactionSuccessful / end pattern is shared by every write method. If the
    // adapter throws, setTransactionSuccessful is skipped, and endTransaction in the finally block
    // rolls the work back.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfComicEntity.insert(comic)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insertAll(comic: List<ComicEntity>): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The whole list is inserted in one transaction, so a failure on any element rolls back the
      // elements already inserted; an empty list commits without changes.
      __insertionAdapterOfComicEntity.insert(comic)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(comic: ComicEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The count of affected rows is discarded, so deleting an entity that has no row is not an
      // error.
      __deletionAdapterOfComicEntity.handle(comic)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteList(comic: List<ComicEntity>): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Runs the delete once per element within the single transaction, so either all of the
      // deletes commit or none do.
      __deletionAdapterOfComicEntity.handleMultiple(comic)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun update(comic: ComicEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If no row has this comicId, the update changes nothing and raises no error; it never
      // inserts.
      __updateAdapterOfComicEntity.handle(comic)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getReadHistoryList(userid: String?): List<ComicEntity> {
    // Results come newest first. SQLite orders NULL below every value, so rows whose updateTime is
    // NULL sort last. Because `userid = NULL` is never true in SQL, a null userid returns an empty
    // list.
    val _sql: String = "SELECT * FROM comicHistory WHERE userid = ? ORDER BY updateTime DESC"
    // Takes a query object from Room's pool sized for one argument; it is handed back by release()
    // in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (userid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userid)
    }
    __db.assertNotSuspendingTransaction()
    // The query runs directly on the database with no cancellation signal passed.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on the column order that SELECT * returns.
      val _cursorIndexOfComicId: Int = getColumnIndex(_cursor, "comicId")
      val _cursorIndexOfComicName: Int = getColumnIndex(_cursor, "comicName")
      val _cursorIndexOfComicCover: Int = getColumnIndex(_cursor, "comicCover")
      val _cursorIndexOfHThumb: Int = getColumnIndex(_cursor, "hThumb")
      val _cursorIndexOfUserid: Int = getColumnIndex(_cursor, "userid")
      val _cursorIndexOfChapterId: Int = getColumnIndex(_cursor, "chapterId")
      val _cursorIndexOfChapterName: Int = getColumnIndex(_cursor, "chapterName")
      val _cursorIndexOfChapterPosition: Int = getColumnIndex(_cursor,
          "chapterPosition")
      val _cursorIndexOfChapterCount: Int = getColumnIndex(_cursor, "chapterCount")
      val _cursorIndexOfUpdateTime: Int = getColumnIndex(_cursor, "updateTime")
      val _cursorIndexOfChecked: Int = getColumnIndex(_cursor, "checked")
      // The list is pre-sized to the cursor's row count.
      val _result: MutableList<ComicEntity> = ArrayList<ComicEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: ComicEntity
        val _tmpComicId: Int
        _tmpComicId = _cursor.getInt(_cursorIndexOfComicId)
        val _tmpComicName: String?
        if (_cursor.isNull(_cursorIndexOfComicName)) {
          _tmpComicName = null
        } else {
          _tmpComicName = _cursor.getString(_cursorIndexOfComicName)
        }
        val _tmpComicCover: String?
        if (_cursor.isNull(_cursorIndexOfComicCover)) {
          _tmpComicCover = null
        } else {
          _tmpComicCover = _cursor.getString(_cursorIndexOfComicCover)
        }
        val _tmpHThumb: String?
        if (_cursor.isNull(_cursorIndexOfHThumb)) {
          _tmpHThumb = null
        } else {
          _tmpHThumb = _cursor.getString(_cursorIndexOfHThumb)
        }
        val _tmpUserid: String?
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _tmpUserid = null
        } else {
          _tmpUserid = _cursor.getString(_cursorIndexOfUserid)
        }
        val _tmpChapterId: String?
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId)
        }
        val _tmpChapterName: String?
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName)
        }
        val _tmpChapterPosition: Int?
        if (_cursor.isNull(_cursorIndexOfChapterPosition)) {
          _tmpChapterPosition = null
        } else {
          _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition)
        }
        val _tmpChapterCount: Int?
        if (_cursor.isNull(_cursorIndexOfChapterCount)) {
          _tmpChapterCount = null
        } else {
          _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount)
        }
        val _tmpUpdateTime: Long?
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        }
        val _tmpChecked: Boolean
        val _tmp: Int
        // Any nonzero stored value reads as true, matching the 1/0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfChecked)
        _tmpChecked = _tmp != 0
        // Arguments are positional and must stay in the order of ComicEntity's constructor
        // parameters.
        _item = ComicEntity(_tmpComicId,_tmpComicName,_tmpComicCover,_tmpHThumb,_tmpUserid,_tmpChapterId,_tmpChapterName,_tmpChapterPosition,_tmpChapterCount,_tmpUpdateTime,_tmpChecked)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun getReadHistory(userid: String?, comicId: Int): ComicEntity? {
    // Several rows can match the user and comicId. Only the first row after sorting by updateTime
    // descending (the newest) is returned, and null is returned when none match.
    val _sql: String = "SELECT * FROM comicHistory WHERE userid = ? AND comicId = ? ORDER BY updateTime DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (userid == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, userid)
    }
    // The second placeholder carries comicId as a long.
    _argIndex = 2
    _statement.bindLong(_argIndex, comicId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfComicId: Int = getColumnIndex(_cursor, "comicId")
      val _cursorIndexOfComicName: Int = getColumnIndex(_cursor, "comicName")
      val _cursorIndexOfComicCover: Int = getColumnIndex(_cursor, "comicCover")
      val _cursorIndexOfHThumb: Int = getColumnIndex(_cursor, "hThumb")
      val _cursorIndexOfUserid: Int = getColumnIndex(_cursor, "userid")
      val _cursorIndexOfChapterId: Int = getColumnIndex(_cursor, "chapterId")
      val _cursorIndexOfChapterName: Int = getColumnIndex(_cursor, "chapterName")
      val _cursorIndexOfChapterPosition: Int = getColumnIndex(_cursor,
          "chapterPosition")
      val _cursorIndexOfChapterCount: Int = getColumnIndex(_cursor, "chapterCount")
      val _cursorIndexOfUpdateTime: Int = getColumnIndex(_cursor, "updateTime")
      val _cursorIndexOfChecked: Int = getColumnIndex(_cursor, "checked")
      val _result: ComicEntity?
      if (_cursor.moveToFirst()) {
        val _tmpComicId: Int
        _tmpComicId = _cursor.getInt(_cursorIndexOfComicId)
        val _tmpComicName: String?
        if (_cursor.isNull(_cursorIndexOfComicName)) {
          _tmpComicName = null
        } else {
          _tmpComicName = _cursor.getString(_cursorIndexOfComicName)
        }
        val _tmpComicCover: String?
        if (_cursor.isNull(_cursorIndexOfComicCover)) {
          _tmpComicCover = null
        } else {
          _tmpComicCover = _cursor.getString(_cursorIndexOfComicCover)
        }
        val _tmpHThumb: String?
        if (_cursor.isNull(_cursorIndexOfHThumb)) {
          _tmpHThumb = null
        } else {
          _tmpHThumb = _cursor.getString(_cursorIndexOfHThumb)
        }
        val _tmpUserid: String?
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _tmpUserid = null
        } else {
          _tmpUserid = _cursor.getString(_cursorIndexOfUserid)
        }
        val _tmpChapterId: String?
        if (_cursor.isNull(_cursorIndexOfChapterId)) {
          _tmpChapterId = null
        } else {
          _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId)
        }
        val _tmpChapterName: String?
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName)
        }
        val _tmpChapterPosition: Int?
        if (_cursor.isNull(_cursorIndexOfChapterPosition)) {
          _tmpChapterPosition = null
        } else {
          _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition)
        }
        val _tmpChapterCount: Int?
        if (_cursor.isNull(_cursorIndexOfChapterCount)) {
          _tmpChapterCount = null
        } else {
          _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount)
        }
        val _tmpUpdateTime: Long?
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
        }
        val _tmpChecked: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfChecked)
        _tmpChecked = _tmp != 0
        _result = ComicEntity(_tmpComicId,_tmpComicName,_tmpComicCover,_tmpHThumb,_tmpUserid,_tmpChapterId,_tmpChapterName,_tmpChapterPosition,_tmpChapterCount,_tmpUpdateTime,_tmpChecked)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps to a string, a number or a boolean
     * stored as 0/1.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
