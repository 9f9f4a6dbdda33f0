/*
 * Coupon record whose fields all default to zero or empty strings, which fill in for absent JSON
 * keys.
 */
package com.dratedor.oversea.comic.model

data class Coupon(
    var id: Int = 0,
    var received: Int = 0,
    var title: String = "",
    var amount: Int = 0,
    var type: String = "",
    var url: String = "",
    var remainTime: Long = 0L,
    var img: String = "",
    var float: String = "",
    var des: String = ""
)
