/*
 * Read-only record of four strings; price is text, not a number.
 */
package com.dratedor.oversea.comic.model

data class FirstGoldRecharge(
    val id: String,
    val title: String,
    val price: String,
    val img: String
)
