/*
 * The task list's check-in row, holding the week's CheckInList.
 */
package com.dratedor.oversea.comic.model.adapter.task

import com.dratedor.oversea.comic.model.CheckInList

data class TaskTypeSign(
    val checkInList: CheckInList
)
