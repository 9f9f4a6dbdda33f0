/*
 * A video known only by its url, empty by default.
 */
package com.dratedor.oversea.comic.model

data class Video(
    val url: String = ""
)
