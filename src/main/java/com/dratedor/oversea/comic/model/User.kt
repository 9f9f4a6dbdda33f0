package com.dratedor.oversea.comic.model

/**
 * The signed-in user (guest or provider). accessToken goes out in the "token" header; score is the
 * gold balance; isVip is the VIP level (0 none; see LoginUtils for the levels).
 */
data class User(
    val id: String = "",
    val accessToken: String = "",
    val idNumber: String? = null,
    val userName: String? = null,
    val thumb: String? = null,
    val isVip: Int = 0,
    val isSubscriberVip: Int = 0,
    val vipExpiredTime: String? = null,
    val score: Int = 0,
    val popupType: Int = 0,
    val isTourist: Int = 0,
    val autoBuy: Int = 0
)
