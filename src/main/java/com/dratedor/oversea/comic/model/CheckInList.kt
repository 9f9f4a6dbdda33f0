package com.dratedor.oversea.comic.model

/**
 * The week of check-in days; isSign 1 is a signed day.
 */
data class CheckInList(
    val coiledDays: Int = 0,
    val list: List<CheckInInfo> = listOf()
) {
    data class CheckInInfo(
        val day: Int = 0,
        val gold: Int = 0,
        val isSign: Int = 0
    )
}
