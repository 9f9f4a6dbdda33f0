/*
 * Provides the SQLite layer behind ComicDatabase. It holds one table, comicHistory.
 * createOpenHelper wraps a delegate in a framework open helper. The delegate creates and drops the
 * table, forwards create, open and destructive-migration events to registered callbacks, and
 * checks on open that the stored table matches the expected columns, foreign keys and indices.
 * onOpen stores the database in mDatabase and starts invalidation tracking before the callbacks
 * run. The history DAO is built once on first request and then shared, and clearAllTables empties
 * the table before compacting the file.
 */
package com.dratedor.oversea.comic.model.database

import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column as ColumnInfo
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index as IndexInfo

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase as WritableDatabase

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import androidx.room.RoomOpenHelper as OpenCallback
import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import com.dratedor.oversea.comic.model.database.dao.HistoryDao
import com.dratedor.oversea.comic.model.database.dao.HistoryDao_Impl

import androidx.room.migration.Migration

import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap

@Suppress("ObjectLiteralToLambda")
class ComicDatabase_Impl : ComicDatabase() {
  /**
   * Kotlin's lazy uses synchronized mode by default, so concurrent first calls to createHistoryDao
   * still share one HistoryDao_Impl.
   */
  private val _historyDao: kotlin.Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): OpenHelper {
    // The delegate is built with schema version 3. Each override is a hook the open helper calls
    // at one stage of creating, migrating or opening the database.
    val _openCallback: RoomOpenHelper.Delegate = object : RoomOpenHelper.Delegate(3) {
      override fun createAllTables(db: WritableDatabase) {
        // comicId is an AUTOINCREMENT key, and checked is the only other NOT NULL column.
        // onValidateSchema expects exactly these eleven columns, so any change here must be made
        // there too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comicHistory` (`comicId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comicName` TEXT, `comicCover` TEXT, `hThumb` TEXT, `userid` TEXT, `chapterId` TEXT, `chapterName` TEXT, `chapterPosition` INTEGER, `chapterCount` INTEGER, `updateTime` INTEGER, `checked` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row on repeated runs. This hash string is also passed
        // twice to OpenCallback below, so all three copies must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c2c9d2bc7073b00115576c0d73124bc')")
      }

      // Drops the table first and then tells every registered callback about the destructive
      // migration. With a null or empty callback list, only the drop happens.
      override fun dropAllTables(db: WritableDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `comicHistory`")
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          for (_callback in _callbacks) _callback.onDestructiveMigration(db)
        }
      }

      // Tables are made in createAllTables, so this only forwards the event to the callbacks.
      override fun onCreate(db: WritableDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          for (_callback in _callbacks) _callback.onCreate(db)
        }
      }

      override fun onOpen(db: WritableDatabase) {
        // mDatabase is set before the tracker is initialized and before the callbacks run, so both
        // see the opened database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null && _callbacks.size > 0) {
          for (_callback in _callbacks) _callback.onOpen(db)
        }
      }

      override fun onPreMigrate(db: WritableDatabase) {
        // Drop leftover FTS content sync triggers before migrating
        val _triggerNames = buildList<String> {
          // All trigger names are collected and the cursor is closed before any DROP runs, so the
          // database is not changed while it is being read.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in _triggerNames) {
          // Only names with this prefix are dropped. Other triggers survive migration.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
          }
        }
      }

      // Nothing runs after migration.
      override fun onPostMigrate(db: WritableDatabase) {
      }

      override fun onValidateSchema(db: WritableDatabase): RoomOpenHelper.ValidationResult {
        val _columnsComicHistory: MutableMap<String, ColumnInfo> = HashMap<String, ColumnInfo>(11)
        // comicId has primary-key position 1. Every other column has position 0, which means it is
        // not part of the key.
        _columnsComicHistory["comicId"] = ColumnInfo("comicId", "INTEGER", true, 1, null, 1)
        _columnsComicHistory["comicName"] = ColumnInfo("comicName", "TEXT", false, 0, null, 1)
        _columnsComicHistory["comicCover"] = ColumnInfo("comicCover", "TEXT", false, 0, null, 1)
        _columnsComicHistory["hThumb"] = ColumnInfo("hThumb", "TEXT", false, 0, null, 1)
        _columnsComicHistory["userid"] = ColumnInfo("userid", "TEXT", false, 0, null, 1)
        _columnsComicHistory["chapterId"] = ColumnInfo("chapterId", "TEXT", false, 0, null, 1)
        _columnsComicHistory["chapterName"] = ColumnInfo("chapterName", "TEXT", false, 0, null, 1)
        _columnsComicHistory["chapterPosition"] = ColumnInfo("chapterPosition", "INTEGER", false, 0, null, 1)
        _columnsComicHistory["chapterCount"] = ColumnInfo("chapterCount", "INTEGER", false, 0, null, 1)
        _columnsComicHistory["updateTime"] = ColumnInfo("updateTime", "INTEGER", false, 0, null, 1)
        _columnsComicHistory["checked"] = ColumnInfo("checked", "INTEGER", true, 0, null, 1)
        // The expected table declares no foreign keys and no indices.
        val _foreignKeysComicHistory: MutableSet<ForeignKey> = HashSet<ForeignKey>(0)
        val _indicesComicHistory: MutableSet<IndexInfo> = HashSet<IndexInfo>(0)
        val _infoComicHistory: TableInfo = TableInfo("comicHistory", _columnsComicHistory, _foreignKeysComicHistory, _indicesComicHistory)

        // Read the table's current columns, foreign keys and indices from the database
        val _existingColumns: Map<String, ColumnInfo> = db.query("PRAGMA table_info(`comicHistory`)").use { cursor ->
          if (cursor.columnCount <= 0) {
            // With no result columns, the existing columns become an empty map, which cannot equal
            // the eleven expected ones.
            emptyMap()
          } else {
            val nameColumnIndex = cursor.getColumnIndex("name")
            val typeColumnIndex = cursor.getColumnIndex("type")
            val notNullColumnIndex = cursor.getColumnIndex("notnull")
            val pkColumnIndex = cursor.getColumnIndex("pk")
            val defaultValueColumnIndex = cursor.getColumnIndex("dflt_value")
            buildMap<String, ColumnInfo> {
              while (cursor.moveToNext()) {
                val name = cursor.getString(nameColumnIndex)
                val type = cursor.getString(typeColumnIndex)
                // SQLite reports notnull as 0 or 1. pk gives the column's 1-based place in the
                // primary key, or 0 if it has none.
                val notNull = cursor.getInt(notNullColumnIndex) != 0
                val primaryKeyPosition = cursor.getInt(pkColumnIndex)
                val defaultValue = cursor.getString(defaultValueColumnIndex)
                put(name, ColumnInfo(name, type, notNull, primaryKeyPosition, defaultValue, 2))
              }
            }
          }
        }

        val _existingForeignKeys: Set<ForeignKey> = db.query("PRAGMA foreign_key_list(`comicHistory`)").use { cursor ->
          val idColumnIndex = cursor.getColumnIndex("id")
          // A multi-column foreign key takes one row per column, all sharing an id, with seq
          // counting from 0.
          val seqColumnIndex = cursor.getColumnIndex("seq")
          val tableColumnIndex = cursor.getColumnIndex("table")
          val onDeleteColumnIndex = cursor.getColumnIndex("on_delete")
          val onUpdateColumnIndex = cursor.getColumnIndex("on_update")
          val fromColumnIndex = cursor.getColumnIndex("from")
          val toColumnIndex = cursor.getColumnIndex("to")
          // First pass: the column mappings of every foreign key
          val mappings = buildList<ForeignKeyWithSequence> {
            while (cursor.moveToNext()) {
              add(ForeignKeyWithSequence(cursor.getInt(idColumnIndex), cursor.getInt(seqColumnIndex), cursor.getString(fromColumnIndex), cursor.getString(toColumnIndex)))
            }
          }.sorted()
          // Rewinds to before the first row so the second pass reads every row again.
          cursor.moveToPosition(-1)
          buildSet<ForeignKey> {
            while (cursor.moveToNext()) {
              // Only the first row of a foreign key describes it
              if (cursor.getInt(seqColumnIndex) != 0) {
                continue
              }
              val id = cursor.getInt(idColumnIndex)
              val columnNames = ArrayList<String>()
              val referenceColumnNames = ArrayList<String>()
              val keyMappings = ArrayList<ForeignKeyWithSequence>()
              // For example, rows (id 0, seq 0, a to x) and (id 0, seq 1, b to y) yield one
              // ForeignKey with columns [a, b] and references [x, y].
              for (mapping in mappings) {
                if (mapping.id == id) {
                  keyMappings.add(mapping)
                }
              }
              for (mapping in keyMappings) {
                columnNames.add(mapping.from)
                referenceColumnNames.add(mapping.to)
              }
              add(ForeignKey(cursor.getString(tableColumnIndex), cursor.getString(onDeleteColumnIndex), cursor.getString(onUpdateColumnIndex), columnNames, referenceColumnNames))
            }
          }
        }

        // Null when the index information cannot be read
        val _existingIndices: Set<IndexInfo>? = db.query("PRAGMA index_list(`comicHistory`)").use { cursor ->
          val nameColumnIndex = cursor.getColumnIndex("name")
          val originColumnIndex = cursor.getColumnIndex("origin")
          val uniqueColumnIndex = cursor.getColumnIndex("unique")
          if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueColumnIndex == -1) {
            null
          } else {
            buildSet<IndexInfo> {
              while (cursor.moveToNext()) {
                // Only indices created by CREATE INDEX
                if ("c" != cursor.getString(originColumnIndex)) {
                  continue
                }
                val indexName = cursor.getString(nameColumnIndex)
                // SQLite reports unique as 1 for a unique index.
                val unique = cursor.getInt(uniqueColumnIndex) == 1
                val index: IndexInfo = db.query("PRAGMA index_xinfo(`" + indexName + "`)").use { indexCursor ->
                  val seqnoColumnIndex = indexCursor.getColumnIndex("seqno")
                  val cidColumnIndex = indexCursor.getColumnIndex("cid")
                  val columnNameColumnIndex = indexCursor.getColumnIndex("name")
                  val descColumnIndex = indexCursor.getColumnIndex("desc")
                  if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || columnNameColumnIndex == -1 || descColumnIndex == -1) {
                    null
                  } else {
                    // TreeMaps keyed by seqno return column names and orders in index order,
                    // whatever order the rows arrive in.
                    val columnsMap = TreeMap<Int, String>()
                    val ordersMap = TreeMap<Int, String>()
                    while (indexCursor.moveToNext()) {
                      // SQLite gives cid -1 for the rowid and -2 for an expression. These rows
                      // name no table column, so they are skipped.
                      if (indexCursor.getInt(cidColumnIndex) < 0) {
                        continue
                      }
                      val seq = indexCursor.getInt(seqnoColumnIndex)
                      val columnName = indexCursor.getString(columnNameColumnIndex)
                      // For example, desc 1 gives DESC and desc 0 gives ASC.
                      val order = if (indexCursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                      columnsMap[seq] = columnName
                      ordersMap[seq] = order
                    }
                    IndexInfo(indexName, unique, columnsMap.values.toList(), ordersMap.values.toList())
                  }
                } ?: return@use null
                add(index)
              }
            }
          }
        }

        val _existingComicHistory: TableInfo = TableInfo("comicHistory", _existingColumns, _existingForeignKeys, _existingIndices)
        // The failure message names the entity class, then prints the expected and found table
        // info.
        if (!_infoComicHistory.equals(_existingComicHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |comicHistory(com.dratedor.oversea.comic.model.database.entity.ComicEntity).
              | Expected:
              |""".trimMargin() + _infoComicHistory + """
              |
              | Found:
              |""".trimMargin() + _existingComicHistory)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }
    // The same string as in room_master_table is passed as both hash arguments.
    val _helperCallback: OpenCallback = OpenCallback(config, _openCallback, "0c2c9d2bc7073b00115576c0d73124bc", "0c2c9d2bc7073b00115576c0d73124bc")
    // The file name and context come from config, and the helper's callback is the RoomOpenHelper
    // built just above.
    val _sqliteConfig: OpenHelper.Configuration = OpenHelper.Configuration.builder(config.context).name(config.name).callback(_helperCallback).build()
    val _helper: OpenHelper = FrameworkSQLiteOpenHelperFactory().create(_sqliteConfig)
    return _helper
  }

  override fun clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread()
    val _db: WritableDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `comicHistory`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs in finally, so the full WAL checkpoint follows even a failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // With no shadow tables or views, the tracker watches only comicHistory.
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "comicHistory")
  }

  /**
   * No automatic migrations exist, and no specs are required for them.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList<Migration>()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Maps the DAO interface to the converter classes its implementation reports.
    _typeConvertersMap[HistoryDao::class.java] = HistoryDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  /**
   * Every call returns the same lazily built instance.
   */
  override fun createHistoryDao(): HistoryDao = _historyDao.value
}

/**
 * One row of PRAGMA foreign_key_list, ordered by id then seq. Room's own class of this shape is
 * internal to room-runtime, so the inlined schema check above uses this one.
 */
private class ForeignKeyWithSequence(val id: Int, val sequence: Int, val from: String, val to: String) :
  Comparable<ForeignKeyWithSequence> {
  /**
   * Orders by id first and then by sequence, for example (1,0) < (1,2) < (2,0).
   */
  override fun compareTo(other: ForeignKeyWithSequence): Int {
    val idCmp = id - other.id
    return if (idCmp == 0) sequence - other.sequence else idCmp
  }
}
