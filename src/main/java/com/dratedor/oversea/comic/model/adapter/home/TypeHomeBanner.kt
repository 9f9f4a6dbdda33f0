/*
 * The home banner row, holding the Recommend comics it shows.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Recommend

data class TypeHomeBanner(
    val list: List<Recommend> = listOf()
)
