/*
 * A ranking list's id and title; TypeRankVertical pairs each with its comics.
 */
package com.dratedor.oversea.comic.model

data class RankType(
    val id: Int = 0,
    val title: String = ""
)
