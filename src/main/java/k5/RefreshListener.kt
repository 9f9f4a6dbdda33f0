package k5

import android.widget.TextView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Task
import com.petterp.floatingx.view.FxViewHolder

/**
 * Fills the task-complete tip (kind 4) with the finished task: its title and its coins ("+5").
 */
class RefreshListener(val kind: Int, val task: Task.TaskType.TaskItem) {
    fun bind(holder: FxViewHolder) {
        holder.getView<TextView>(R.id.tv_task_tip_title).text = task.title
        holder.getView<TextView>(R.id.tv_task_tip_coin).text = "+%d".format(task.coin)
    }
}
