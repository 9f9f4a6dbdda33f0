/*
 * Binds each section of the task center list according to the runtime type of the holder's model:
 * sign-in strip, refresh hint, titled task list, comic grid and rules text. Each branch caches its
 * view binding in holder.mochizou, created reflectively through the static bind method on first
 * use. Branches with a nested RecyclerView first set that adapter's mochizou binder, and register
 * a handler for a view id through sakura where needed. Then they hand the model's list to
 * RecyclerUtils.d. Highlighted words are made by spans, a wrapper over replaceSpan.
 */
package taskcenter

import android.view.View
import com.drake.spannable.replaceSpan
import o7.ComicCardLambda as HighlightStyles
import o7.SignItemBinder as SignDayBinder
import o7.TaskItemClickHandler
import o7.TaskCenterLambda
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeGrid
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRefreshHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRuleHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeSign
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.databinding.ItemHomeRecommendGridBinding
import com.dratedor.oversea.comic.databinding.ItemTaskListBinding
import com.dratedor.oversea.comic.databinding.ItemTaskRefreshHintBinding
import com.dratedor.oversea.comic.databinding.ItemTaskRulesDescriptionBinding
import com.dratedor.oversea.comic.databinding.ItemTaskSignBinding
import state.AppState

/**
 * The activity supplies string resources and is passed to TaskItemBinder, TaskItemClickHandler and
 * TaskCenterLambda.
 */
class TaskListBinder(val activity: TaskCenterActivity) :
    Function1<com.drake.brv.BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: com.drake.brv.BindingAdapter.BindingViewHolder) {
        // A model of any other type matches no branch, and the holder is left as it was.
        when (val taskType: Any? = holder.kazuya()) {
            is TaskTypeSign -> { // 签到
                // the view binding is created reflectively through its static bind method
                val viewBinding = holder.mochizou as ItemTaskSignBinding?
                    ?: (ItemTaskSignBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTaskSignBinding).also { holder.mochizou = it }

                // Without a user or a score, the text becomes a single space; otherwise it shows
                // the number, for example 120.
                viewBinding.tvScore.setText(AppState.user?.score?.toString() ?: " ")

                // The streak count is formatted into the sentence, and then that count's text is
                // matched case-sensitively and given the greenColor style.
                viewBinding.tvSignDays.setText(
                    spans(
                        activity.getString(R.string.app_comic_continue_sign_day)
                            .format(taskType.checkInList.coiledDays),
                        taskType.checkInList.coiledDays.toString(),
                        false,
                        HighlightStyles.greenColor,
                        6
                    )
                )
                val rvTaskSign = viewBinding.rvTaskSign
                // The binder is set before RecyclerUtils.d receives the day list, so the new items
                // bind with SignItemBinder.
                com.drake.brv.utils.RecyclerUtils.bindingAdapter(rvTaskSign).mochizou = SignDayBinder
                com.drake.brv.utils.RecyclerUtils.d(rvTaskSign, taskType.checkInList.list)
            }

            is TaskTypeRefreshHint -> {
                // The refresh hint only needs its binding created and cached; no data is set on
                // it.
                holder.mochizou as ItemTaskRefreshHintBinding?
                    ?: (ItemTaskRefreshHintBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTaskRefreshHintBinding).also { holder.mochizou = it }
            }

            is TaskTypeList -> { // 列表
                val viewBinding = holder.mochizou as ItemTaskListBinding?
                    ?: (ItemTaskListBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTaskListBinding).also { holder.mochizou = it }
                viewBinding.tvTitle.setText(taskType.task.title)
                val rvTaskList = viewBinding.rvTaskList
                // Each bind of this holder installs a fresh TaskItemBinder and handler, replacing
                // those from the previous item.
                com.drake.brv.utils.RecyclerUtils.bindingAdapter(rvTaskList).mochizou = TaskItemBinder(activity)
                com.drake.brv.utils.RecyclerUtils.bindingAdapter(rvTaskList).sakura(R.id.container, TaskItemClickHandler(activity))
                com.drake.brv.utils.RecyclerUtils.d(rvTaskList, taskType.task.list)
            }

            is TaskTypeGrid -> {
                val viewBinding = holder.mochizou as ItemHomeRecommendGridBinding?
                    ?: (ItemHomeRecommendGridBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemHomeRecommendGridBinding).also { holder.mochizou = it }
                viewBinding.title.setText(taskType.title)
                // The grid's container view is hidden on every bind, whatever the model holds.
                viewBinding.container.visibility = View.GONE
                val rv = viewBinding.recyclerView
                // The grid span count comes from the model's column and is set before the items
                // are handed over.
                com.drake.brv.utils.RecyclerUtils.grid(rv, taskType.column)
                com.drake.brv.utils.RecyclerUtils.bindingAdapter(rv).mochizou = HighlightStyles.comicCard
                com.drake.brv.utils.RecyclerUtils.bindingAdapter(rv).sakura(R.id.constraintLayout, TaskCenterLambda(activity, 0))
                com.drake.brv.utils.RecyclerUtils.d(rv, taskType.list)
            }

            is TaskTypeRuleHint -> { // 规则提示
                val viewBinding = holder.mochizou as ItemTaskRulesDescriptionBinding?
                    ?: (ItemTaskRulesDescriptionBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTaskRulesDescriptionBinding).also { holder.mochizou = it }
                // Both strings are formatted into the agreement sentence first. The inner spans
                // call then styles the term with greenColorTwo, and the outer call styles the
                // privacy policy with greenColorThree, both matched case-sensitively.
                val term = DataStoreSetup.getStringOrEmpty(R.string.term)
                val privacyPolicy = DataStoreSetup.getStringOrEmpty(R.string.privacy_policy)
                viewBinding.tvRules.setText(
                    spans(
                        spans(
                            DataStoreSetup.getStringOrEmpty(R.string.read_the_aggrement)
                                .format(term, privacyPolicy),
                            term, false, HighlightStyles.greenColorTwo, 6
                        ),
                        privacyPolicy, false, HighlightStyles.greenColorThree, 6
                    )
                )
            }
        }
    }

}

/** replaceSpan as the build calls it: text, the part to mark, ignoreCase, the spans, the defaults mask. */
private fun spans(text: CharSequence, oldValue: String, ignoreCase: Boolean, replacement: (Any) -> Any, mask: Int): CharSequence =
    text.replaceSpan(oldValue, ignoreCase, replacement)
