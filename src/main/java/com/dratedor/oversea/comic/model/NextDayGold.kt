/*
 * Holds a single gold count, which defaults to zero when not supplied.
 */
package com.dratedor.oversea.comic.model

data class NextDayGold(
  val gold: Int=0
)
