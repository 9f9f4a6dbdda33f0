package app.comic.read

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.ComicContent

/**
 * Registers ComicContent items with a single layout and binds each through ReadItemBinder (picture row).
 */
val ComicContentBinder: BindingAdapter.(RecyclerView) -> Unit = {
    // Layout resource of a comic content page item
    addType<ComicContent>(2131427476)
    onBind(ReadItemBinder(2))
}
