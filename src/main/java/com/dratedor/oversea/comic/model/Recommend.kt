package com.dratedor.oversea.comic.model

/**
 * A recommended comic in the home sections, rankings, search and pay-success lists. ratio is a
 * "w:h" string for the cover; null lets the item layout use its own.
 */
data class Recommend(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val title: String = "",
    val desc: String = "",
    val thumb: String = "",
    val categories: List<String>? = null,
    val ratio: String? = null,
    val hot: Int = 0
)
