/*
 * Loads the task list, stores it in AppState.task and derives online-time milestones from taskType
 * 1 items, then starts TimeTaskUtil with them. Any exception is only logged.
 */
package app.comic.task

import android.util.Log
import state.AppState
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Task

/**
 * Fetches the task list from the API, stores it in AppState, and initialises TimeTaskUtil.
 */
object TaskListFetchJob {

    suspend fun run() {
        try {
            val raw = RetrofitClient.apiService.getTaskList() as ApiResult
            val task = raw.apiData() as Task?
            AppState.task = task

            val normal = task?.normalList?.list
            val normalFiltered = normal?.filter { it.taskType == 1 }

            val maxMinutes = normalFiltered?.maxByOrNull { it.taskTimes }?.taskTimes ?: 0
            val date = normalFiltered?.firstOrNull()?.date ?: ""

            // Milestones are in whole minutes: taskTimes of 600 and 1800 give nodes [10, 30], and
            // the larger one, 1800, caps the timer at 30 minutes.
            val nodeList = normalFiltered?.map { it.taskTimes / 60L } ?: emptyList<Long>()
            TimeTaskUtil.setMinuteNodes(nodeList)
            TimeTaskUtil.init(date, maxMinutes / 60L)
        } catch (e: Exception) {
            Log.e("Permen_Comic", "TimeTaskUtil -> initDayJudge: getTaskList error = " + e.message)
        }
    }
}
