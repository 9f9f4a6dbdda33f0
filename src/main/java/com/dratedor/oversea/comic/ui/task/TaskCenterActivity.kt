/*
 * Task center screen: createBinding checks three child views and wraps them in the task-center
 * binding. initViews logs a page-show event, sets up the status bar, builds a BindEmailDialog with
 * a popup config, observes AppState.userInfo, wires the back button, the scroll listener and the
 * list setup, and launches RefreshTasksAfterDelay. initObservers connects six TaskCenterViewModel
 * LiveData to handlers. onResume and onEvent share the activity's flags and view model: onResume
 * can request one newbie task, event 1062 redraws some list rows, and event 1063 relaunches the
 * task request.
 */
package com.dratedor.oversea.comic.ui.task

import com.lxj.xpopup.core.PopupInfo as yuu_2
import com.drake.brv.utils.e
import com.drake.brv.utils.bindingAdapter
import app.downgrade.Analytics
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityTaskCenterBinding as TaskCenterBinding
import app.click.ClickDispatcher
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.BindEmailDialog
import d7.HiltActivityBase
import B6.BaseEvent as EventMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import I6.LiveDataObserver
import L6.ScrollChangeListener
import state.AppState
import o7.RefreshTasksAfterDelay
import taskcenter.TaskCenterCallback as TaskCenterLambda
import o7.TaskCenterLambda as TaskListSetup
import tasks.ClaimTasksLambda as TaskRefreshRequest
import tasks.ClaimTasksFailureLambda as TaskRefreshResult
import o7.TaskResultHandler
import utils.StatusBarUtils
import kotlin.collections.emptyList
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class TaskCenterActivity : HiltActivityBase(2) {

    /**
     * This holds the Lazy that viewModels() returns, not the UserViewModel itself, so callers have
     * to read .value.
     */
    @JvmField val userViewModel = viewModels<UserViewModel>()
    internal val taskCenterViewModel: TaskCenterViewModel by viewModels()
    /**
     * onResume reads this flag and clears it; only a true value leads to the newbie-task lookup.
     */
    var needsTaskRefresh = false
    var lastPosition = -1
    var pendingPosition = -1

    companion object {
        /**
         * The bind-email popup config uses this for both yuu and weldenor.
         */
        val defaultValue = 0
    }
    
    /**
     * Returns the same lazily created instance as the delegated property.
     */
    fun getTaskCenterViewModel(): TaskCenterViewModel {
        return taskCenterViewModel
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bindEmailDialog: BindEmailDialog

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131427387, null, false)
        // Every required child must exist; the id of the first missing one is reported
        var id = 2131231214
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, 2131231214)
        if (ivBack != null) {
            id = 2131231447
            val rvTask = ViewBindings.findChildViewById<RecyclerView>(view, 2131231447)
            if (rvTask != null) {
                id = 2131231855
                val viewTopBar = ViewBindings.findChildViewById<View>(view, 2131231855)
                if (viewTopBar != null) {
                    return TaskCenterBinding(view as ConstraintLayout, ivBack, rvTask, viewTopBar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
    }

    override fun initViews() {
        val params = mapOf("taskPageShow" to "showSuccess")
        Analytics.logEvent("pageShow", params)

        StatusBarUtils.setLightMode(this, true)
        StatusBarUtils.adjustTopBar((binding as TaskCenterBinding).viewTopBar)
        
        // yuu and weldenor both take defaultValue (0), and mochizou and tanaka stay null.
        val popupConfig = yuu_2().apply {
            tamako = true
            kazuya = true
            yuu = defaultValue
            mochizou = null
            tanaka = null
            midori = true
            kana = true
            weldenor = defaultValue
            shiori = true
            mio = false
            liyuu = false
        }
        
        // The listener and the popup config are attached right after construction, before the
        // dialog can be shown.
        bindEmailDialog = BindEmailDialog(this@TaskCenterActivity)
        bindEmailDialog.apply {
            listener = TaskCenterLambda(this@TaskCenterActivity, 5)
            kaori = popupConfig
        }
        
        // Bound to this activity's lifecycle, so LiveData stops delivering updates once the
        // activity is destroyed.
        AppState.userInfo.observe(this@TaskCenterActivity,
            LiveDataObserver(21, TaskCenterLambda(this@TaskCenterActivity, 6))
        )
        
        (binding as TaskCenterBinding).ivBack.setOnClickListener(
            ClickDispatcher(14, this@TaskCenterActivity)
        )
        
        (binding as TaskCenterBinding).rvTask.setOnScrollChangeListener(
            ScrollChangeListener(this@TaskCenterActivity, 1)
        )
        
        (binding as TaskCenterBinding).rvTask.e(
            TaskListSetup(this@TaskCenterActivity, 1)
        )
        
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(
            block = RefreshTasksAfterDelay(this@TaskCenterActivity, null) as suspend CoroutineScope.() -> Unit
        )

    }

    override fun onResume() {
        super.onResume()
        if (needsTaskRefresh) {
            needsTaskRefresh = false
            // A null task or newbie list gives an empty list, and then no request is made.
            val list = AppState.task?.newbieList?.list ?: emptyList()
            // Only the first open newbie task of type 5 is reported
            for (item in list) {
                if (item.taskType == 5 && item.status == 0) {
                    // Returning stops at the first match. For example, in [type 5 status 1, type 5
                    // status 0 id 42, type 5 status 0 id 43] only 42 is loaded.
                    getTaskCenterViewModel().loadTaskById(item.id)
                    return
                }
            }
        }
    }

    override fun initObservers() {
        getTaskCenterViewModel().taskLiveData.observe(this,
            LiveDataObserver(21, TaskCenterLambda(this, 0))
        )
        getTaskCenterViewModel().taskStatusLiveData.observe(this,
            LiveDataObserver(21, TaskCenterLambda(this, 1))
        )
        getTaskCenterViewModel().bannerLiveData.observe(this,
            LiveDataObserver(21, TaskCenterLambda(this, 2))
        )
        getTaskCenterViewModel().checkInLiveData.observe(this,
            LiveDataObserver(21, TaskCenterLambda(this, 4))
        )
        getTaskCenterViewModel().taskResultLiveData.observe(this,
            LiveDataObserver(21, TaskCenterLambda(this, 3))
        )
        // Unlike the other five, signInLiveData is handled by TaskResultHandler instead of a
        // TaskCenterLambda.
        getTaskCenterViewModel().signInLiveData.observe(this,
            LiveDataObserver(21, TaskResultHandler(this))
        )

    }

    /**
     * Codes other than 1062 and 1063 are ignored.
     */
    override fun onEvent(event: EventMessage) {
        when (event.code) {
            1062 -> {

                // Refresh every task group that contains a task of type 1
                val models = (binding as TaskCenterBinding).rvTask.bindingAdapter.misuzu
                // If misuzu is null, nothing is redrawn. A group holding two type-1 tasks has
                // notifyItemChanged called twice for the same index.
                models?.forEachIndexed { index, model ->
                    if (model is TaskTypeList) {
                        for (item in model.task.list.orEmpty()) {
                            if (item.taskType == 1) {
                                (binding as TaskCenterBinding).rvTask.bindingAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }

            }

            1063 -> {

                val model = getTaskCenterViewModel()
                // Launches the same pair of lambdas as claimTasks, but without its
                // taskCenterSwitch check.
                model.launchRequest(TaskRefreshRequest(model, null), TaskRefreshResult(model, null))

            }

            else -> { }
        }
    }
}
