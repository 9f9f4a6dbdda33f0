package com.dratedor.oversea.comic.model

/**
 * The home page: banner comics and the hot sections.
 */
data class Popular(
    val banner: List<Recommend> = listOf(),
    val hotList: List<PopularType> = listOf()
)
