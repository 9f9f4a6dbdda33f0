package com.dratedor.oversea.comic.model

/**
 * The ranking lists' name for a recommended comic: the ranking endpoint gives Recommend items.
 */
typealias Cartoon = Recommend
