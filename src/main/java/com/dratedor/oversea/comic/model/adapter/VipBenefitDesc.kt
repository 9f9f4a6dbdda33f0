package com.dratedor.oversea.comic.model.adapter

/**
 * A VIP benefit row: icon drawable id, title and description.
 */
data class VipBenefitDesc(
    val icon: Int,
    val title: String,
    val desc: String
)
