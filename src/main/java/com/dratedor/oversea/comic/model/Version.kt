package com.dratedor.oversea.comic.model

/**
 * The update notice in Config: type 1 may be dismissed, type 2 may not, others show nothing.
 */
data class Version(
    val type: Int = 0,
    val content: String? = null
)
