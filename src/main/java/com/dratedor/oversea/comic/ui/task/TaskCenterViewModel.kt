package com.dratedor.oversea.comic.ui.task

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import repository.TaskCenterRepository
import state.AppState
import tasks.ClaimTasksFailureLambda
import tasks.ClaimTasksLambda
import o7.LoadTaskByIdLambda
import tasks.TaskCompleteHandler

class TaskCenterViewModel(
    val taskCenterRepository: TaskCenterRepository
) : ApiViewModel() {

    /**
     * This is skipped only when config is loaded and the switch is 0. With no config yet, the
     * request still runs.
     */
    fun claimTasks() {
        val config = AppState.config
        if (config != null && config.taskCenterSwitch == 0) {
            return
        }
        
        launchRequest(ClaimTasksLambda(this, null), ClaimTasksFailureLambda(this, null))
    }

    /**
     * This uses the same gate as claimTasks. The id is passed to the request lambda.
     */
    fun loadTaskById(id: Int) {
        val config = AppState.config
        if (config != null && config.taskCenterSwitch == 0) {
            return
        }
        
        launchRequest(
            LoadTaskByIdLambda(this, id, null),
            TaskCompleteHandler(this, null)
        )
    }

    /**
     * Each *LiveData is the same instance as its mutable partner, so values set on one reach
     * observers of the other.
     */
    val taskMutableLiveData = MutableLiveData<Any?>()
    @JvmField val taskLiveData = taskMutableLiveData

    val taskStatusMutableLiveData = MutableLiveData<Any?>()
    val taskStatusLiveData = taskStatusMutableLiveData

    val signInMutableLiveData = MutableLiveData<Any?>()
    val signInLiveData = signInMutableLiveData

    val taskResultMutableLiveData = MutableLiveData<Any?>()
    val taskResultLiveData = taskResultMutableLiveData

    val taskItems = ArrayList<Any>()

    @JvmField val bannerMutableLiveData = MutableLiveData<Any?>()
    val bannerLiveData = bannerMutableLiveData

    val toastMutableLiveData = MutableLiveData<Any?>()
    val toastLiveData = toastMutableLiveData

    @JvmField val checkInMutableLiveData = MutableLiveData<Any?>()
    val checkInLiveData = checkInMutableLiveData

    /** The repository under the names the task lambdas use. */
    val taskApi get() = taskCenterRepository
    val repository get() = taskCenterRepository

    /** The names other screens call: reload the task list, mark a task done. */
    fun loadTasks() = claimTasks()
    fun finishTask(id: Int) = loadTaskById(id)

    /** The flags the request answers set, under their names: a task's reward claimed, the email bound, the user to refresh. */
    @JvmField val doneLiveData = taskResultMutableLiveData
    @JvmField val successLiveData = taskStatusMutableLiveData
    @JvmField val refreshLiveData = bannerMutableLiveData

    /** After the email is bound, the bind-email task (by id) is marked done like the others. */
    fun locateTask(id: Int) = loadTaskById(id)
}
