/*
 * A task-centre row wrapping one Task.TaskType group and its items.
 */
package com.dratedor.oversea.comic.model.adapter.task

import com.dratedor.oversea.comic.model.Task

data class TaskTypeList(
    val task: Task.TaskType
)
