/*
 * Binds one recommended-comic row in a BRV list. It reads the Comic model and its
 * ItemRecommendBinding from the view holder, then fills in the image, title and categories. The
 * shared instance is the bind callback for each row.
 */
package R6

import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.databinding.ItemRecommendBinding
import kotlin.jvm.internal.Lambda

class RecommendItemBinder : Lambda<Unit>, Function1<BindingAdapter.BindingViewHolder, Unit> {

  companion object {
    @JvmField
    val instance = RecommendItemBinder(1)
  }

  constructor(arity: Int) : super(arity)

  override operator fun invoke(onBind: BindingAdapter.BindingViewHolder) {
    val model = onBind.getModel<Comic>()
    val itemBinding = onBind.getBinding<ItemRecommendBinding>()

    val l = itemBinding.ivImage.layoutParams as ConstraintLayout.LayoutParams
    // ConstraintLayout reads this ratio as width:height, so the image height follows its width.
    l.dimensionRatio = "168:95"
    itemBinding.ivImage.layoutParams = l
    itemBinding.ivImage.load(model.hThumb)

    itemBinding.tvTitle.text = model.title
    itemBinding.tvCategories.text = model.categories.joinToString(" ")
  }
}
