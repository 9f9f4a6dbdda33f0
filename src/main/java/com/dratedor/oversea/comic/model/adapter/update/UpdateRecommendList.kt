/*
 * Wraps a list of Comic items as one value, empty when none given.
 */
package com.dratedor.oversea.comic.model.adapter.update

import com.dratedor.oversea.comic.model.Comic

data class UpdateRecommendList(
    val comics: List<Comic> = listOf(),
)
