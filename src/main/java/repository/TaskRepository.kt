package repository

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CheckIn
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.CheckInList
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.Task
import javax.inject.Inject

/** The task centre's view model calls it under this name too. */
typealias TaskCenterRepository = TaskRepository

/**
 * The task centre's requests (task list, check-in, rewards). Each call returns the data of a
 * code-200 answer and throws ApiException otherwise (ApiResult.apiData).
 */
class TaskRepository @Inject constructor() {
    suspend fun getTaskList(): Task = RetrofitClient.apiService.getTaskList().apiData()

    suspend fun loadTaskList(): Task = getTaskList()

    suspend fun refreshTasks(): Task = getTaskList()

    suspend fun getCheckInList(): CheckInList = RetrofitClient.apiService.getCheckInList().apiData()

    /** Signs today in; the server credits the day's gold. */
    suspend fun checkIn(): CheckIn = RetrofitClient.apiService.checkIn().apiData()

    /** Marks a task done; its reward is claimed apart (doTask). */
    suspend fun taskComplete(taskId: Int): Any? = RetrofitClient.apiService.taskComplete(taskId).apiData()

    /** Claims a done task's reward: type is the task's group, isDouble "1" for a doubled reward. */
    suspend fun doTask(type: String?, isDouble: String?, taskId: String?): Any? =
        RetrofitClient.apiService.getTaskReward(type ?: "", isDouble ?: "0", taskId ?: "").apiData()

    suspend fun submitTask(type: String?, isDouble: String?, taskId: String?): Any? = doTask(type, isDouble, taskId)

    /** The comics the task centre recommends under its task list (cards bound and opened as Comic). */
    suspend fun getRecommendList(): List<Comic> = RetrofitClient.apiService.getLike().apiData()

    suspend fun fetchConfig(unused: Any?): Config = RetrofitClient.apiService.getConfig().apiData()

    suspend fun bindEmail(email: String): Any? = RetrofitClient.apiService.bindEmail(email).apiData()
}
