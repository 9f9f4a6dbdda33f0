package O6

import com.dratedor.oversea.comic.R
import kotlin.jvm.internal.Lambda

/** The item binders of the home rows' inner lists (RecommendItemBinder, by layout). */
object HomeItemBlocks {
    @JvmField val historyBlock = RecommendItemBinder.comicChapter
    @JvmField val gridBlock = RecommendItemBinder.ratioImage
    @JvmField val horizontalBlock = RecommendItemBinder.recomend
    @JvmField val verticalLeftBlock = RecommendItemBinder.leftImage
    @JvmField val centerBlock = RecommendItemBinder.centerImage
    @JvmField val rankBlock = RecommendItemBinder.Default
    @JvmField val catalogBlock = RecommendItemBinder.catalog
}

/** The item binder of the shortcut buttons. */
object ButtonLayout {
    @JvmField val INSTANCE = HomeButtonBinder
}

/** The layout of a shortcut button, in the buttons' inner list. */
class LayoutIdResolver(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(model: Any?, position: Any?): Any? = R.layout.item_home_button
}
