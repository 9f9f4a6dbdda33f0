/*
 * Builds the app's Room database without Room's builder: it puts together a DatabaseConfiguration
 * by hand, loads the generated implementation class by reflection, and initializes that instance
 * with the configuration. The result is published through comicDatabase. init() must run once
 * before anything reads comicDatabase, and App.application must already be set when it does.
 */
package com.dratedor.oversea.comic.model.database

import android.app.ActivityManager
import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import com.dratedor.oversea.comic.App
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

object DBManager {

    private const val DB_NAME = "comic.db"

    /**
     * Assigned only as the last step of init(), so the instance is published after
     * init(configuration) has run; reading it before init() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var comicDatabase: ComicDatabase

    // Builds the database configuration by hand and instantiates the generated ComicDatabase_Impl.
    fun init() {
        val applicationContext = App.application.applicationContext
        require(DB_NAME.isNotBlank()) {
            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
        }
        val migrationRegistry = RoomDatabase.MigrationContainer()
        // Stays empty, so the consistency check in the loop below cannot fail as written; the same
        // set is also passed into the configuration.
        val migrationsNotRequiredFrom = LinkedHashSet<Int>()
        val migrations = arrayOf(MIGRATION_2_3)
        val migrationVersions = HashSet<Int>()
        // Only the first array entry is read, so the set holds just that migration's start and end
        // versions; a second migration added to the array would not be checked unless this becomes
        // a loop.
        val migration = migrations[0]
        migrationVersions.add(migration.startVersion)
        migrationVersions.add(migration.endVersion)
        migrationRegistry.addMigrations(*migrations)
        // The same IO executor is passed twice in the configuration below.
        val ioExecutor = ArchTaskExecutor.getIOThreadExecutor()
        for (version in migrationVersions) {
            require(!migrationsNotRequiredFrom.contains(version)) {
                "Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: $version"
            }
        }
        val openHelperFactory = FrameworkSQLiteOpenHelperFactory()
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Write-ahead logging unless the device is low on RAM.
        val journalMode = if (!activityManager.isLowRamDevice) RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
        else RoomDatabase.JournalMode.TRUNCATE
        val configuration = DatabaseConfiguration(
            applicationContext, DB_NAME, openHelperFactory, migrationRegistry, ArrayList(), false, journalMode,
            ioExecutor, ioExecutor, null, true, false, migrationsNotRequiredFrom, null, null, null, null,
            ArrayList(), ArrayList()
        )
        // The implementation's name is derived from the class name. For example,
        // "com.dratedor.oversea.comic.model.database.ComicDatabase" minus the package and its dot
        // gives "ComicDatabase", then "ComicDatabase_Impl", loaded as
        // "com.dratedor.oversea.comic.model.database.ComicDatabase_Impl".
        val packageName = ComicDatabase::class.java.getPackage()!!.name
        var canonicalName = ComicDatabase::class.java.canonicalName!!
        if (packageName.isNotEmpty()) {
            canonicalName = canonicalName.substring(packageName.length + 1)
        }
        // Dots left after the package is stripped (nested classes) become underscores, e.g.
        // Outer.Inner becomes Outer_Inner_Impl.
        val implName = canonicalName.replace('.', '_') + "_Impl"
        val instance: Any = try {
            val implClass = Class.forName(
                if (packageName.isEmpty()) implName else "$packageName.$implName",
                true,
                ComicDatabase::class.java.classLoader
            )
            // Needs an accessible no-argument constructor; each reflective failure below is
            // rethrown as a RuntimeException, so init() fails loudly rather than leaving
            // comicDatabase unset without notice.
            implClass.newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(
                "Cannot find implementation for " + ComicDatabase::class.java.canonicalName + ". " + implName +
                    " does not exist"
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor " + ComicDatabase::class.java + ".canonicalName")
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + ComicDatabase::class.java + ".canonicalName")
        }
        val database = instance as RoomDatabase
        // Hands the helper factory, migrations, journal mode and executors to the instance; this
        // must happen before any DAO is used.
        database.init(configuration)
        comicDatabase = database as ComicDatabase
    }

}
