/*
 * Binds one chapter-list row. For Chapter models it sets whether the buy, new and SVIP tags are
 * visible and sets the title; models of any other type are left untouched.
 */
package S6

import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.databinding.ItemChapterListBinding
import kotlin.jvm.internal.Lambda
import state.AppState
import app.comic.task.LoginUtils

class ChapterItemBinder : Lambda<Unit>, Function1<BindingAdapter.BindingViewHolder, Unit> {

  companion object {
    @JvmField
    val instance = ChapterItemBinder(1)
  }

  constructor(arity: Int) : super(arity)

  override operator fun invoke(onBind: BindingAdapter.BindingViewHolder) {
    val model = onBind.getModel<Any?>()
    if (model is Chapter) {
      // The buy tag hides when the chapter is bought, has status 0, or is covered by the user's
      // access. For example, svip=1, is_buy=0, status=1 and level 5 fall through to else, so the
      // tag shows.
      val itemBinding = onBind.getBinding<ItemChapterListBinding>()

      // VIP levels 7, 8 and 9 unlock SVIP chapters
      itemBinding.buyTag.isVisible = when {
        (model.is_buy == 1 || model.status == 0) -> false
        (model.svip == 1 && AppState.user?.isVip.let { it == 7 || it == 8 || it == 9 }) -> false
          model.svip == 0 && LoginUtils.hasVipAccess() -> false
        else -> true
      }
      itemBinding.newTag.isVisible = model.is_new == 1
      itemBinding.svipTag.isVisible = model.svip == 1
      itemBinding.tvTitle.text = model.title.toString()
    }
  }
}
