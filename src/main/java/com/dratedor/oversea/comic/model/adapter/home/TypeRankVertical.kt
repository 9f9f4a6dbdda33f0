package com.dratedor.oversea.comic.model.adapter.home

import com.dratedor.oversea.comic.model.Cartoon
import com.dratedor.oversea.comic.model.RankType

/**
 * The home ranking block: list[i] holds the comics of rankTypeList[i].
 */
data class TypeRankVertical(
    val rankTypeList: List<RankType> = listOf(),
    val list: List<List<Cartoon>> = listOf()
)
