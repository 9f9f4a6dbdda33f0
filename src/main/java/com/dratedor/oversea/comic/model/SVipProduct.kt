package com.dratedor.oversea.comic.model

/**
 * The SVIP upgrade offer; price is shown as given.
 */
data class SVipProduct(
    val id: String = "",
    val price: String = ""
)
