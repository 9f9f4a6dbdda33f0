package com.dratedor.oversea.comic.model.database

val MIGRATION_2_3: M0.liyuu_2 = object : M0.liyuu_2() {
    override fun migrate(database: P0.liyuu_2) {
        // The column has no default, so rows already in comicHistory get NULL hThumb.
        database.mio("ALTER TABLE comicHistory ADD COLUMN hThumb TEXT")
    }
}
