/*
 * One hot search word, whose text is held in value.
 */
package com.dratedor.oversea.comic.model

data class SearchHotWord(
    val value: String = ""
)
