package com.dratedor.oversea.comic.model

/**
 * The accounts bound to the user; null where none is bound.
 */
data class AccountBindInfo(
    val google: String?,
    val facebook: String?
)
