package com.dratedor.oversea.comic.model

/**
 * One chapter's pages, decoded from the chapter-detail payload.
 */
data class ChapterDetail(
    val chapterId: String = "",
    val title: String = "",
    val content: List<ComicContent>? = null
)
