package com.dratedor.oversea.comic.model

/**
 * A chapter offered in the wait-free unlock dialog, with its gold price.
 */
data class WaitFreeDetailChapter(
    val title: String? = null,
    val price: Int = 0
)
