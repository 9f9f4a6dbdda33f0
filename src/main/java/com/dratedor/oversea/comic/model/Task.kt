package com.dratedor.oversea.comic.model

/**
 * The task centre's two groups. taskTimes is in seconds (callers divide by 60 for minutes).
 */
data class Task(
    val normalList: TaskType? = null,
    val newbieList: TaskType? = null
) {
    data class TaskType(
        val title: String = "",
        val list: List<TaskItem>? = null
    ) {
        data class TaskItem(
            val id: Int = 0,
            val parentType: String = "",
            val title: String = "",
            val icon: String = "",
            val coin: Int = 0,
            val taskType: Int = 0,
            val status: Int = 0,
            val taskTimes: Int = 0,
            val date: String? = null
        )
    }
}
