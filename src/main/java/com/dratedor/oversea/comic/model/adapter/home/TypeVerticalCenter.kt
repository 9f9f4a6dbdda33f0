/*
 * A home section, with its id and title, listing Recommend comics.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Recommend

data class TypeVerticalCenter(
    val id: Int = 0,
    val title: String = "",
    val list: List<Recommend> = listOf()
)
