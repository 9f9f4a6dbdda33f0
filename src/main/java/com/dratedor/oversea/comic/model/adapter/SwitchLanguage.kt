package com.dratedor.oversea.comic.model.adapter

/**
 * A language row: the name shown, its short code (e.g. "en") and whether it is selected.
 */
data class SwitchLanguage(
    val language: String,
    val shortName: String,
    var checked: Boolean = false
)
