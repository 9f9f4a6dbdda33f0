package com.dratedor.oversea.comic.model.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_2_3: Migration = object : Migration() {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column has no default, so rows already in comicHistory get NULL hThumb.
        database.mio("ALTER TABLE comicHistory ADD COLUMN hThumb TEXT")
    }
}
