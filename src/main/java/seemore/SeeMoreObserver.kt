package seemore

import com.dratedor.oversea.comic.ui.more.SeeMoreActivity

/** Kind 0 shows the first page, kind 1 appends a next page (SeeMoreListObserver). */
class SeeMoreObserver(val activity: SeeMoreActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<Any>
        if (kind == 0) SeeMoreListObserver(activity).onChanged(list) else SeeMoreListObserver(activity).onChangedLoadMore(list)
    }
}
