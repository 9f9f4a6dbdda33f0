package com.dratedor.oversea.comic.model

/**
 * The answer to a daily check-in: days signed in a row and the gold given.
 */
data class CheckIn(
    val coiledDays: Int = 0,
    val gold: Int = 0
)
