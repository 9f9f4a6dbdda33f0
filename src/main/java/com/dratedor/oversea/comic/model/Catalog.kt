/*
 * Mutable catalog entry with id, name, check flag and background Int.
 */
package com.dratedor.oversea.comic.model

data class Catalog(
    var id: Int = 0,
    var name: String = "",
    var check: Boolean = false,
    var background: Int = 0
)
