/*
 * A titled grid of Recommend comics; column is its column count, three by default.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Recommend

data class TypeGrid(
    val id: Int = 0,
    val title: String = "",
    val column: Int = 3,
    val list: List<Recommend> = listOf()
)
