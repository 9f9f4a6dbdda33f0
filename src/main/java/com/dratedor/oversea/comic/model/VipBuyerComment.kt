/*
 * A buyer comment: the commenter's name, the comment text and an avatar.
 */
package com.dratedor.oversea.comic.model

data class VipBuyerComment(
    val name: String = "",
    val content: String = "",
    val avatar: String = ""
)
