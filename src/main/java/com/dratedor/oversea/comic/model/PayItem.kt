package com.dratedor.oversea.comic.model

/**
 * An order created by order/payment: sku is the store product to buy.
 */
data class PayItem(
    val orderId: String = "",
    val sku: String = "",
    val price: String = "",
    val currency: String = ""
)
