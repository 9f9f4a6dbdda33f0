package com.dratedor.oversea.comic.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of reading history: the comic, the user it belongs to and the last chapter read. */
@Entity(tableName = "comicHistory")
data class ComicEntity(
    @PrimaryKey(autoGenerate = true) var comicId: Int = 0,
    var comicName: String? = null,
    var comicCover: String? = null,
    var hThumb: String? = null,
    var userid: String? = null,
    var chapterId: String? = null,
    var chapterName: String? = null,
    var chapterPosition: Int? = null,
    var chapterCount: Int? = null,
    var updateTime: Long? = null,
    var checked: Boolean = false
)
