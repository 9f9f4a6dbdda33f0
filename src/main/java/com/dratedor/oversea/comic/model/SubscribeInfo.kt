package com.dratedor.oversea.comic.model

/**
 * isRenewal 1 or 2 means an active subscription (2 also shows the renewal notice).
 */
data class SubscribeInfo(
    val isRenewal: Int = 0,
    val icon: String = ""
)
