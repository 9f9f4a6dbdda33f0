package com.dratedor.oversea.comic.model.adapter.task

/**
 * The recommended comics (Comic items) in the task centre (at most four, in one row). TaskListBuilder passes
 * them as recItems and TaskListBinder reads them as list.
 */
data class TaskTypeGrid(
    val title: String = "",
    val recItems: List<Any> = listOf(),
    val column: Int = 4
) {
    val list: List<Any> get() = recItems
}
