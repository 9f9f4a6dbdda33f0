/*
 * Marker value whose only field, empty, defaults to true.
 */
package com.dratedor.oversea.comic.model.adapter.update

data class EmptyData(
    val empty: Boolean = true
)
