package com.dratedor.oversea.comic.model

/**
 * type 2 is a gold purchase (gold holds the amount), type 1 a VIP purchase (time holds the period).
 */
data class PayResult(
    val type: Int = 0,
    val gold: String? = null,
    val time: String? = null
)
