package actions

import app.comic.task.TimeTaskUtil
import com.dratedor.oversea.comic.databinding.ItemTaskListChildBinding
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.custom.NodeProgressBar

/**
 * Posted by TaskItemBinder on an online-time task row (kind 3): once the row's progress bar is laid
 * out, it shows the task's one node and how far today's online minutes are towards the task's
 * minutes (taskTimes is in seconds); the bar is full once they are reached.
 */
class ViewPostAction(
    val binding: ItemTaskListChildBinding,
    val node: NodeProgressBar.Node,
    val task: Task.TaskType.TaskItem,
    val activity: TaskCenterActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        val bar = binding.nodeProgress
        bar.setNodes(arrayOf(node))
        val minutes = task.taskTimes / 60
        val progress = if (minutes <= 0) 1f else TimeTaskUtil.onlineMinutes.toFloat() / minutes
        bar.setProgress(progress.coerceAtMost(1f))
    }
}
