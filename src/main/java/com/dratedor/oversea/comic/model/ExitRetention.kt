/*
 * Read-only record of two integer ids and a string, without defaults.
 */
package com.dratedor.oversea.comic.model

data class ExitRetention(
    val id: Int,
    val thumb: String,
    val chapterId: Int
)
