/*
 * Wraps a list of UpdateComic items as one value, empty by default.
 */
package com.dratedor.oversea.comic.model.adapter.update

import com.dratedor.oversea.comic.model.UpdateComic

data class UpdateComicList(
    val comics: List<UpdateComic> = listOf(),
)
