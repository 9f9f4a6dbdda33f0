/*
 * Room access to the comicHistory reading-history table. Inserts replace on conflict, deletes and
 * updates match by primary key, and reads are per user, newest first.
 */
package com.dratedor.oversea.comic.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

/** Reading history in comicHistory; HistoryDao_Impl implements it. */
@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(comic: ComicEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(comic: List<ComicEntity>)

    @Delete
    fun delete(comic: ComicEntity)

    @Delete
    fun deleteList(comic: List<ComicEntity>)

    @Update
    fun update(comic: ComicEntity)

    /**
     * A null userid matches no row, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM comicHistory WHERE userid = ? ORDER BY updateTime DESC")
    fun getReadHistoryList(userid: String?): List<ComicEntity>

    /**
     * comicId is the primary key, so at most one row matches; none gives null.
     */
    @Query("SELECT * FROM comicHistory WHERE userid = ? AND comicId = ? ORDER BY updateTime DESC")
    fun getReadHistory(userid: String?, comicId: Int): ComicEntity?
}
