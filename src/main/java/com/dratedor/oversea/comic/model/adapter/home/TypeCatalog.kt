/*
 * A titled home row of Catalog entries, with no entries by default.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Catalog

data class TypeCatalog(
    val title: String = "",
    val list: List<Catalog> = listOf()
)
