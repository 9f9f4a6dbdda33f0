/*
 * Declares the Room database at schema version 3 over ComicEntity and exposes its HistoryDao,
 * while MIGRATION_2_3 upgrades version 2 schemas.
 */
package com.dratedor.oversea.comic.model.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dratedor.oversea.comic.model.database.dao.HistoryDao
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

/** The app's Room database: reading history in comicHistory. ComicDatabase_Impl implements it. */
@Database(entities = [ComicEntity::class], version = 3)
abstract class ComicDatabase : RoomDatabase() {
    abstract fun createHistoryDao(): HistoryDao

    /**
     * The getter calls createHistoryDao on every read and stores nothing here.
     */
    val historyDao: HistoryDao get() = createHistoryDao()
}

val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is added with no default, so existing rows get NULL for hThumb.
        database.execSQL("ALTER TABLE comicHistory ADD COLUMN hThumb TEXT")
    }
}
