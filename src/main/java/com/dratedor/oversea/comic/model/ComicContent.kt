package com.dratedor.oversea.comic.model

/**
 * One page image. title, id, position and count are filled in by ReadViewModel from its chapter.
 */
data class ComicContent(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
    var title: String = "",
    var id: String = "",
    var position: Int = 0,
    var count: Int = 0
)
