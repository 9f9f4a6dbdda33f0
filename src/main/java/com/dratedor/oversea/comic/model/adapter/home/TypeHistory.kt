package com.dratedor.oversea.comic.model.adapter.home

/**
 * The home reading-history row; list holds the history entries.
 */
data class TypeHistory(
    val list: List<Any?> = listOf()
)
