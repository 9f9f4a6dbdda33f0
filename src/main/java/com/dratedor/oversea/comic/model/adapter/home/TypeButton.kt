package com.dratedor.oversea.comic.model.adapter.home

/**
 * The row of home shortcut buttons; each button is a title and a drawable id.
 */
data class TypeButton(
    val list: List<Button> = listOf()
) {
    data class Button(
        val name: String,
        val icon: Int
    )
}
