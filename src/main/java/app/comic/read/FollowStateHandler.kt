/*
 * Reacts to a follow-state change on the reading screen. It stores the state on the comic as 1 or
 * 0 and shows the matching subscribe icon. On following, it looks for a newbie task with type 0
 * and status 0. If one exists, it becomes the pending task and is finished through the task center
 * view model. The icon is set in every case.
 */
package app.comic.read

import com.dratedor.oversea.comic.databinding.ActivityReadBinding as ReadActivityBinding
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.read.ReadActivity
import state.AppState

/**
 * 订阅状态切换处理类
 */
class FollowStateHandler(private val activity: ReadActivity) : (Any?) -> Unit {

    override fun invoke(followed: Any?) {
        // Followed must be a Boolean or the cast throws.
        val isFollowed = followed as Boolean
        if (isFollowed) {
            activity.comic?.isFollow = 1
            val taskList = AppState.task?.newbieList?.list ?: emptyList()
            val newbieTask = taskList.firstOrNull { task ->
                task.taskType == 0 && 
                task.status == 0
            }
            if (newbieTask != null) {
                activity.pendingTask = newbieTask
                activity.getTaskCenterViewModel().finishTask(newbieTask.id)
            } else {
                (activity.binding as ReadActivityBinding).playerBinding.followImage.setImageResource(
                    if (isFollowed) R.mipmap.ic_subscribed_comic else R.mipmap.ic_subscribe_comic
                )
                return
            }
        } else {
            activity.comic?.isFollow = 0
        }

        (activity.binding as ReadActivityBinding).playerBinding.followImage.setImageResource(
            if (isFollowed) R.mipmap.ic_subscribed_comic else R.mipmap.ic_subscribe_comic
        )
    }
}
