package com.dratedor.oversea.comic.model

/**
 * A comic in the by-week update list; newChapter is the title of its newest chapter.
 */
data class UpdateComic(
    val id: String = "",
    val name: String = "",
    val image: String = "",
    val newChapter: String = "",
    val isNew: Int = 0
)
