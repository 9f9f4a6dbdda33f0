/*
 * Serves as three bind callbacks of the update page, chosen by index. Index 0 receives the page
 * items observed by the fragment, ends the refresh animation and shows the items in the outer
 * list. Every other index except 1 binds an outer row: an UpdateComicList row fills its inner
 * list, whose rows are bound by a new binder with index 1 and open the chapter list on click. An
 * UpdateRecommendList row fills its inner list through RecommendItemBinder instead. Each row keeps
 * its view binding on the holder, so the bind lookup runs only on the first bind of a view.
 */
package R6

import android.view.View
import com.dratedor.oversea.comic.model.UpdateComic
import com.dratedor.oversea.comic.model.adapter.update.EmptyData
import com.dratedor.oversea.comic.model.adapter.update.UpdateComicList
import com.dratedor.oversea.comic.model.adapter.update.UpdateRecommendList
import com.dratedor.oversea.comic.databinding.ItemHotUpdateBinding
import com.dratedor.oversea.comic.databinding.ItemUpdateComicBinding
import com.dratedor.oversea.comic.databinding.ItemUpdateRecommendBinding
import coil.request.ImageRequest.Builder as RequestBuilder
import com.drake.brv.BindingAdapter.BindingViewHolder as MultiTypeHolder
import com.drake.brv.utils.RecyclerUtils as RecyclerViews
import coil.Coil

/**
 * 0: shows the loaded page items, 1: binds an updated comic,
 * any other [index]: binds an item of the outer list.
 */
class UpdateBinder(private val fragment: UpdateFragment, private val index: Int) : (Any?) -> Any? {

    /**
     * p1 is the item list for index 0 and a view holder for every other index, and every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val list = p1 as List<*>?
                fragment.binding!!.refreshLayout.finishRefresh()
                // On a null or empty list the rows already shown stay in place.
                if (list != null && !list.isEmpty()) {
                    RecyclerViews.showModels(fragment.binding!!.rv, list)
                }
                Unit
            }
            1 -> {
                val holder = p1 as MultiTypeHolder
                val comic = holder.getModel() as UpdateComic
                val current = holder.viewBinding
                val hotBinding: ItemHotUpdateBinding
                // First bind of this row view: the binding is built from itemView and stored on
                // the holder, so later binds of the recycled view reuse it.
                if (current == null) {
                    // The binding class is created through its static bind method
                    val bound = ItemHotUpdateBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView)
                    hotBinding = bound as ItemHotUpdateBinding
                    holder.viewBinding = hotBinding
                } else {
                    hotBinding = current as ItemHotUpdateBinding
                }
                val ivImage = hotBinding.ivImage
                val image = comic.image
                // The image loads asynchronously through Coil's shared loader, with one drawable
                // as both placeholder and error image and a crossfade when the image arrives.
                val loader = Coil.imageLoader(ivImage.context)
                val request = RequestBuilder(ivImage.context)
                request.data(image)
                request.target(ivImage)
                request.crossfade(true)
                request.placeholder(2131558518)
                request.error(2131558518)
                loader.enqueue(request.build())
                // Only isNew equal to 1 shows the tag, and 0 or 2 hide it. Both states are set
                // because a recycled view may still show the tag of an earlier comic.
                val visibility = if (comic.isNew != 1) View.GONE else View.VISIBLE
                hotBinding.newTag.visibility = visibility
                hotBinding.tvName.text = comic.name
                // The chapter label is a format string from resources, filled in with newChapter.
                val format = fragment.requireContext().getString(2131755294)
                hotBinding.tvChapter.text = String.format(format, comic.newChapter)
                Unit
            }
            else -> {
                val holder = p1 as MultiTypeHolder
                // EmptyData rows and models of any other type fall through with nothing bound.
                val model = holder.getModel<Any?>()
                if (model is UpdateComicList) {
                    val current = holder.viewBinding
                    val comicBinding: ItemUpdateComicBinding
                    if (current == null) {
                        val bound = ItemUpdateComicBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView)
                        comicBinding = bound as ItemUpdateComicBinding
                        holder.viewBinding = comicBinding
                    } else {
                        comicBinding = current as ItemUpdateComicBinding
                    }
                    val rv = comicBinding.rvUpdateComic
                    // The inner adapter is created when the row view is made (UpdateSetup block
                    // 2). Here only its handlers are attached and its models replaced on each
                    // bind.
                    val adapter = RecyclerViews.adapterOf(rv)
                    adapter.onBind = UpdateBinder(fragment, 1)
                    // Tapping the given child view of an inner row opens the chapter list of that
                    // comic.
                    RecyclerViews.adapterOf(rv).onClick(intArrayOf(2131231128), UpdateClickHandler(fragment, 0))
                    RecyclerViews.showModels(rv, model.comics)
                } else if (model !is EmptyData && model is UpdateRecommendList) {
                    val current = holder.viewBinding
                    val recommendBinding: ItemUpdateRecommendBinding
                    if (current == null) {
                        val bound = ItemUpdateRecommendBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView)
                        recommendBinding = bound as ItemUpdateRecommendBinding
                        holder.viewBinding = recommendBinding
                    } else {
                        recommendBinding = current as ItemUpdateRecommendBinding
                    }
                    val rv = recommendBinding.updateRecommendRecyclerView
                    val adapter = RecyclerViews.adapterOf(rv)
                    // Recommended comics share one RecommendItemBinder instance, and clicks on the
                    // given child view open the reader at the first chapter.
                    adapter.onBind = RecommendItemBinder.instance
                    RecyclerViews.adapterOf(rv).onClick(intArrayOf(2131231134), UpdateClickHandler(fragment, 1))
                    RecyclerViews.adapterOf(rv).setModels(model.comics)
                }
                Unit
            }
        }
    }
}
