package com.dratedor.oversea.comic.model

/**
 * list stays null, not empty, when the data omits it.
 */
data class CatalogDetail(
    var page: Int = 0,
    var limit: Int = 0,
    val list: List<Comic>? = null
) {
    /**
     * Kotlin's default-argument form, as Java code calls it (the j7 search steps): a parameter whose
     * bit is set in mask keeps its default.
     */
    constructor(page: Int, limit: Int, list: List<Comic>?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else page,
        if (mask and 2 != 0) 0 else limit,
        if (mask and 4 != 0) null else list
    )
}
