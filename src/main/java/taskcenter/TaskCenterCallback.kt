/*
 * Handles the results the task center screen receives, one behavior per flag, each acting on the
 * TaskCenterActivity it was built with. Check-in and reward results open a CheckInSuccessDialog or
 * a TaskRewardDialog. Both get identical PopupInfo settings and a UserRefreshAction listener with
 * flag 0 or 1. Flag 5 launches BindEmailRequest on the task view model with SuccessFlagSetter
 * handling the result, and flag 1 acts on a true result through bindEmailDialog and lastPosition.
 * Flag 4 hands a new list to the task RecyclerView, flag 2 refreshes the user, and any other flag
 * reloads tasks or starts login.
 */
package taskcenter

import com.dratedor.oversea.comic.model.CheckIn
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.dialog.CheckInSuccessDialog
import com.dratedor.oversea.comic.view.dialog.TaskRewardDialog
import app.binding.ActivityTaskCenterBinding
import app.comic.task.LoginUtils
import o7.UserRefreshAction as TaskDialogListener
import o7.SuccessFlagSetter as BindEmailCallback

/**
 * p1 must match the chosen flag: a CheckIn for 0, a Boolean for 1 to 3, a List for 4, a String for
 * 5 and a nullable User for any other value. A mismatch throws at the cast.
 */
class TaskCenterCallback(val activity: TaskCenterActivity, val flag: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (flag) {
            0->{ // 签到成功回调
                val checkIn = p1 as CheckIn
                // These eleven settings are repeated value for value in flag 3, so the check-in
                // and reward dialogs share one popup configuration.
                val popupInfo = com.lxj.xpopup.core.PopupInfo()
                popupInfo.kazuya = true
                popupInfo.yuu = 0
                popupInfo.mochizou = null
                popupInfo.tanaka = null
                popupInfo.midori = true
                popupInfo.kana = true
                popupInfo.weldenor = 0
                popupInfo.shiori = true
                popupInfo.mio = false
                popupInfo.liyuu = false
                popupInfo.tamako = false
                val dialog = CheckInSuccessDialog(activity)
                // The dialog shows the streak taken from the check-in result's coiledDays.
                dialog.signDays = checkIn.coiledDays
                dialog.confirmListener = TaskDialogListener(activity, 0) as () -> Unit
                // The popup settings are attached before miwatasu(), which is the last call in
                // both dialog branches.
                dialog.kaori = popupInfo
                dialog.miwatasu()
            }

            1->{ // 绑定邮箱回调
                val resp = p1 as Boolean
                if (resp) {
                    // A false result, or a false mitsuki(), leaves the dialog and the task
                    // position untouched.
                    if (activity.bindEmailDialog.mitsuki()) {
                        activity.bindEmailDialog.kakusu()

                        // -1 means no stored position. For example, with lastPosition 4 the view
                        // model is asked to locate task 4 after the dialog's kakusu() call.
                        if (activity.lastPosition != -1) {
                            activity.taskCenterViewModel.locateTask(activity.lastPosition)
                        }
                    }
                }
            }

            2->{
                val resp = p1 as Boolean
                if (resp) {
                    activity.userViewModel.value.refreshUserInfo()
                }
            }

            3->{ // 任务奖励弹窗
                val resp = p1 as Boolean
                if (resp) {
                    val popupInfo = com.lxj.xpopup.core.PopupInfo()
                    popupInfo.kazuya = true
                    popupInfo.yuu = 0
                    popupInfo.mochizou = null
                    popupInfo.tanaka = null
                    popupInfo.midori = true
                    popupInfo.kana = true
                    popupInfo.weldenor = 0
                    popupInfo.shiori = true
                    popupInfo.mio = false
                    popupInfo.liyuu = false
                    popupInfo.tamako = false
                    val dialog = TaskRewardDialog(activity)
                    dialog.rewardAmount = -1
                    dialog.rewardAmount = activity.pendingPosition
                    // The reward dialog gets the flag 1 listener, while the check-in dialog gets
                    // the flag 0 one.
                    dialog.rewardData = TaskDialogListener(activity, 1) as () -> Unit
                    dialog.kaori = popupInfo
                    dialog.miwatasu()
                }
            }

            4->{
                val itemList = p1 as List<*>
                // The activity's binding must be an ActivityTaskCenterBinding, or this cast
                // throws; the list then goes unchanged to its rvTask.
                val rvTask = (activity.binding as ActivityTaskCenterBinding).rvTask
                com.drake.brv.utils.RecyclerUtils.d(rvTask, itemList)
            }

            5->{ // 绑定邮箱
                val email = p1 as String
                val model = activity.taskCenterViewModel
                // The request is built with a null continuation and the email exactly as entered.
                // launchRequest also receives a SuccessFlagSetter built with the same model to
                // handle the result.
                model.launchRequest(BindEmailRequest(model, email, null), BindEmailCallback(model, null) as suspend (Any?) -> Unit)
            }

            else -> {
                // Any other flag expects a nullable User. Tasks reload only when a user is
                // present; a guest (null) gets the login popup, the tasks being the user's.
                if ((p1 as User?) != null) {
                    activity.taskCenterViewModel.loadTasks()
                } else LoginUtils.startLogin(activity)
            }
        }
    }

}

/** The bind-email request TaskCenterCallback runs for flag 5: the entered email goes to the server as it is. */
class BindEmailRequest(val viewModel: com.dratedor.oversea.comic.ui.task.TaskCenterViewModel, val email: String, completion: kotlin.coroutines.Continuation<Any?>?) : suspend () -> Any? {
    /**
     * Returns whatever repository.bindEmail returns, without checking or altering it.
     */
    override suspend fun invoke(): Any? = viewModel.repository.bindEmail(email)
}
