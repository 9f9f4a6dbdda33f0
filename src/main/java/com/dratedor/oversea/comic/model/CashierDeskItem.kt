/*
 * Holds one purchasable option for a cashier desk, with its price, original price, discount text
 * and currency symbol.
 */
package com.dratedor.oversea.comic.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing JSON keys fall back to empty or zero; isChecked is the
 * only mutable field.
 */
data class CashierDeskItem(
    val id: Int = 0,
    val type: String = "", //消费类型
    val icon: String = "", //图标
    val name: String = "", //名字
    val detail: String = "", //描述
    val price: Double = 0.00, //价格
    val originalPrice: Double = 0.00,  //原价
    val discountText: String = "",  //折扣优惠
    val currency: String = "", // 货币符号
    @SerializedName("is_first_screen_display")
    val isFirstScreenDisplay: Int = 0, //是否在收银台首屏显示
    var isChecked: Boolean = false
)
