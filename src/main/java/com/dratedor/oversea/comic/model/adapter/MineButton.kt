package com.dratedor.oversea.comic.model.adapter

/**
 * A drawer row: title, icon drawable id, whether it shows a switch and whether it is the last.
 */
data class MineButton(
    val title: String,
    val icon: Int,
    val isSwitch: Boolean = false,
    val isLast: Boolean = false
)
