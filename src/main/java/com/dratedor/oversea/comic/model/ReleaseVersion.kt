package com.dratedor.oversea.comic.model

/**
 * A channel's recommended comics shown after install; type 0 shows nothing.
 */
data class ReleaseVersion(
    val type: Int = 0,
    val list: List<RVComic> = listOf()
) {
    data class RVComic(
        val id: String = "",
        val title: String = "",
        val cover: String = ""
    )
}
