/*
 * Builds the task centre's rows in a fixed order: check-in block, refresh hint, normal tasks,
 * newbie tasks, recommendation grid and rule hint. Each server section is added only when its
 * response is non-null, while both hints are always added. TaskRequestBlock wraps buildTaskList as
 * a suspend block with no parameters.
 */
package o7

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeGrid
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRefreshHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRuleHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeSign
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel

/**
 * Builds the task list for display.
 * Fetches sign-in data, task data, and recommendations.
 */
suspend fun buildTaskList(model: TaskCenterViewModel): List<Any> {
    val list = arrayListOf<Any>()
    
    // [签到]
    val checkInList = model.taskApi.getCheckInList()
    if (checkInList != null) {
        list.add(TaskTypeSign(checkInList))
    }
    
    // [刷新]
    list.add(TaskTypeRefreshHint())
    
    // [普通任务][新手任务]
    val taskList = model.taskApi.getTaskList()
    val normalList = taskList?.normalList
    val newbieList = taskList?.newbieList
    
    if (normalList != null) {
        list.add(TaskTypeList(normalList))
    }
    if (newbieList != null) {
        list.add(TaskTypeList(newbieList))
    }
    
    // [推荐] cached after the first load, at most 4 entries
    val items = if (model.taskItems.isNotEmpty()) {
        model.taskItems
    } else {
        val recList = model.taskApi.getRecommendList()
        if (recList != null) {
            val subList = if (recList.size > 4) {
                recList.subList(0, 4)
            } else {
                recList
            }
            model.taskItems.addAll(subList)
            model.taskItems
        } else {
            null
        }
    }
    
    // A null response and an empty list both leave out the grid.
    if (items != null && items.isNotEmpty()) {
        val recTitle = DataStoreSetup.getStringOrEmpty(R.string.str_task_rec)
        list.add(TaskTypeGrid(title = recTitle, recItems = items))
    }
    
    // [提示]
    list.add(TaskTypeRuleHint())
    
    return list
}

/** The request TaskResultHandler runs once the task list is in: the task centre's rows (buildTaskList). */
class TaskRequestBlock(val viewModel: TaskCenterViewModel, completion: kotlin.coroutines.Continuation<Any?>?) : suspend () -> List<Any> {
    override suspend fun invoke(): List<Any> = buildTaskList(viewModel)
}
