package com.dratedor.oversea.comic.model

/**
 * An entry of the hot leaderboard.
 */
data class GalvoRaComic(
    val id: Int = 0,
    val name: String = "",
    val desc: String = "",
    val thumb: String = "",
    val hot: Int = 0,
    val chapterId: Int = 0
)
