package seemore

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity

/** Sets up the see-more list's adapter (SeeMoreItemAction); kind is the number the caller passes. */
class SeeMoreListSetup(val activity: SeeMoreActivity, val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        SeeMoreItemAction(activity).onBindViewHolder(adapter, recyclerView)
    }
}
