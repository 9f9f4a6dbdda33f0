package com.dratedor.oversea.comic.model

/**
 * list stays null, not empty, when the data omits it.
 */
data class CatalogDetail(
    var page: Int = 0,
    var limit: Int = 0,
    val list: List<Comic>? = null
)
