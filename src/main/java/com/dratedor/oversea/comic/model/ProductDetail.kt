package com.dratedor.oversea.comic.model

/**
 * A gold or VIP package on sale. coupon and checked are set by the app; the sub_title_* and
 * corner_mark keys are the server's snake_case.
 */
data class ProductDetail(
    val id: String = "",
    val title: String? = null,
    val name: String = "",
    val desc: String = "",
    val icon: String = "",
    val price: Double = 0.0,
    val originalPrice: Double = 0.0,
    val month: Int = 1,
    val strikethrough: String = "",
    val send_coin: Int = 0,
    val corner_mark: String = "",
    val sub_title_a: String? = null,
    val sub_title_b: String? = null,
    val sub_title_c: String? = null,
    val isMoreItem: Boolean = false,
    val isBest: Boolean = false,
    val shortest: Boolean = false,
    val isRenewal: Int = 0,
    var coupon: Coupon? = null,
    var checked: Boolean = false
)
