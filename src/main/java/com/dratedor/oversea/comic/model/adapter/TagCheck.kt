/*
 * A tag name with a check flag that can be toggled in place.
 */
package com.dratedor.oversea.comic.model.adapter

data class TagCheck(
    val name: String,
    var check: Boolean = false
)
