/*
 * A settings row: fixed title, replaceable subtitle, and showSpot and isLast flags.
 */
package com.dratedor.oversea.comic.model.adapter

data class SettingButton(
    val title: String,
    var subTitle: String = "",
    val showSpot: Boolean = false,
    val isLast: Boolean = false
)
