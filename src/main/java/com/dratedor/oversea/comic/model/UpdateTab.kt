package com.dratedor.oversea.comic.model

/**
 * A weekday tab of the update list; week is the value manga/update-list takes.
 */
data class UpdateTab(
    val week: Int = 0,
    val name: String = ""
)
