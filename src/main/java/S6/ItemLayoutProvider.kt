package S6

import com.dratedor.oversea.comic.R
import kotlin.jvm.internal.Lambda

/**
 * The layouts of the update chapter list, by kind: 0 and 1 a chapter row, 2 and 3 the row that
 * stands for the SVIP chapters (the "hasSVipChapter" item, tapped through its lock to the VIP page).
 */
class ItemLayoutProvider(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(model: Any?, position: Any?): Any? = when (kind) {
        0, 1 -> R.layout.item_chapter_list
        else -> R.layout.item_chapter_svip_lock
    }
}
