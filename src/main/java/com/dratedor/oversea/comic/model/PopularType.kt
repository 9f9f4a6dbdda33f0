package com.dratedor.oversea.comic.model

/**
 * One home section; styleType is the grid's column count.
 */
data class PopularType(
    val id: Int = 0,
    val title: String = "",
    val styleType: Int = 0,
    val list: List<Recommend> = listOf()
)
