/*
 * Binds one row of a nested task list: title, icon, optional progress nodes, coin amount and
 * status badge. The row's model comes from the holder as a Task.TaskType.TaskItem. Its view
 * binding is cached in holder.mochizou, so the reflective bind runs once per holder. The icon
 * loads asynchronously through Coil. For taskType 1, the progress bar is filled later by a
 * ViewPostAction posted on it. Status 0, 1 and 2 each set text, text color and a rebuilt
 * background shape.
 */
package taskcenter

import actions.ViewPostAction
import android.graphics.Color
import android.view.View
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.custom.NodeProgressBar
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.databinding.ItemTaskListChildBinding
import coil.Coil
import coil.request.ImageRequest

/**
 * The activity is only passed on to the ViewPostAction that fills the progress nodes.
 */
class TaskItemBinder(val activity: TaskCenterActivity) :
    Function1<com.drake.brv.BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: com.drake.brv.BindingAdapter.BindingViewHolder) {
        val taskItem: Task.TaskType.TaskItem = holder.kazuya()

        // The first bind of a holder calls the binding's static bind(View) reflectively. Every
        // later bind of the same recycled holder reuses the cached binding.
        val viewBinding = holder.mochizou as ItemTaskListChildBinding?
            ?: (ItemTaskListChildBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemTaskListChildBinding).also { holder.mochizou = it }
        viewBinding.tvTaskTitle.setText(taskItem.title)

        val ivTaskItemGold = viewBinding.ivTaskItemGold
        val icon = taskItem.icon
        // enqueue returns at once, so the gray round placeholder shows until the icon arrives and
        // stays as the error image if loading fails.
        val imageLoader = Coil.imageLoader(ivTaskItemGold.context)
        val request = ImageRequest.Builder(ivTaskItemGold.context)
        request.data(icon)
        request.target(ivTaskItemGold)
        request.crossfade(true)
        request.placeholder(R.mipmap.shape_gray_round)
        request.error(R.mipmap.shape_gray_round)
        imageLoader.enqueue(request.build())

        // Any taskType other than 1 hides the bar with INVISIBLE, which keeps its layout space, so
        // rows keep the same height.
        if (taskItem.taskType == 1) {
            viewBinding.nodeProgress.visibility = View.VISIBLE
            val node = NodeProgressBar.Node(
                inactiveDrawable = R.mipmap.progress_mini_empty_bg,
                activeDrawable = R.mipmap.progress_mini_full_bg
            )

            // The node filling runs later on the UI thread, after this bind returns, with flag 3
            // selecting the ViewPostAction behavior.
            viewBinding.nodeProgress.post(ViewPostAction(viewBinding, node, taskItem, activity, 3))
        } else {
            // Visibility is set in both branches because a recycled holder may have last shown a
            // taskType 1 row.
            viewBinding.nodeProgress.visibility = View.INVISIBLE
        }
        // Example: a coin value of 20 is shown as "+20".
        viewBinding.tvCoin.setText("+%d".format(taskItem.coin))

        viewBinding.tvStatus.apply {
            // A status other than 0, 1 or 2 leaves the text, color and background from whatever
            // the recycled view showed before.
            when (taskItem.status) {
                0 -> {
                    setText(DataStoreSetup.getStringOrEmpty(R.string.to_be_completed))
                    setTextColor(Color.parseColor("#FFD049"))
                    shapeDrawableBuilder.apply {
                        setStrokeWidth(z2.DisplayUtils.dpToPx(1.0f).toInt())
                        setStrokeColor(Color.parseColor("#FFD049"))
                        setSolidColor(Color.TRANSPARENT)
                        intoBackground()
                    }
                }
                1 -> {
                    setText(DataStoreSetup.getStringOrEmpty(R.string.awaiting_claim))
                    setTextColor(Color.parseColor("#232323"))
                    shapeDrawableBuilder.apply {
                        // The stroke is zeroed explicitly so that a view last drawn as status 0
                        // loses its yellow outline.
                        setStrokeWidth(0)
                        setSolidColor(Color.parseColor("#FFD049"))
                        intoBackground()
                    }
                }
                2 -> {
                    setText(DataStoreSetup.getStringOrEmpty(R.string.claimed))
                    setTextColor(Color.parseColor("#C2BEC0"))
                    shapeDrawableBuilder.apply {
                        setStrokeWidth(0)
                        setSolidColor(Color.parseColor("#F0F0F0"))
                        intoBackground()
                    }
                }
            }
        }
    }
}
