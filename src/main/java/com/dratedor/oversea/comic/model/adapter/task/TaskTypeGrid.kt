package com.dratedor.oversea.comic.model.adapter.task

import com.dratedor.oversea.comic.model.Comic

/**
 * The recommended comics in the task centre (at most four, in one row). TaskListBuilder passes
 * them as recItems and TaskListBinder reads them as list.
 */
data class TaskTypeGrid(
    val title: String = "",
    val recItems: List<Comic> = listOf(),
    val column: Int = 4
) {
    val list: List<Comic> get() = recItems
}
