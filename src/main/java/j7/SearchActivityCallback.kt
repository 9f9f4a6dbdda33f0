/*
 * Routes the search screen's results and row binds through one function type selected by kind.
 * Kinds 0 to 5 take data delivered for the activity and write it into its recyclers, section
 * visibility, view state and the keywordList and catalogs lists. Kind 6 binds one result row,
 * choosing the layout from the item's type, and any other kind calls handleBack. Every member is
 * reached through with(activity), each binding access casts to ActivitySearchBinding, and every
 * kind returns Unit.
 */
package j7

import android.view.View

import com.dratedor.oversea.comic.R
import app.binding.SearchBinding as ActivitySearchBinding
import com.dratedor.oversea.comic.databinding.ItemBottomTipsBinding
import com.dratedor.oversea.comic.databinding.ItemRecommendLeftImageWithSubtitleBinding
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.view.custom.RoundImageView

import app.common.getStringOrEmpty
import z2.DisplayUtils
import coil.Coil
import coil.request.ImageRequest
import kotlin.jvm.internal.Lambda

class SearchActivityCallback(
    val activity: SearchActivity,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        with(activity) {
            when (kind) {
                0 -> {
                    val catalogDetail = p as CatalogDetail
                    // A null or empty list counts as no results: the view goes to state 1 instead of 2
                    // and the result list is left untouched.
                    if (!catalogDetail.list.isNullOrEmpty()) {
                        setViewState(2)
                        com.drake.brv.BindingAdapter.kazuya(com.drake.brv.utils.RecyclerUtils.bindingAdapter((binding as ActivitySearchBinding).rvSearchResult))
                        com.drake.brv.utils.RecyclerUtils.d((binding as ActivitySearchBinding).rvSearchResult, catalogDetail.list)
                    } else {
                        setViewState(1)
                    }
                }
                1 -> {
                    // finishLoadMore runs before the check, so the load-more indicator stops
                    // whether or not the page brought items.
                    val catalogDetail = p as CatalogDetail
                    (binding as ActivitySearchBinding).refreshLayout.finishLoadMore()
                    // Later-page results go through addModels rather than the d call used by kind 0.
                    if (!catalogDetail.list.isNullOrEmpty()) {
                        // A non-empty page is appended after the rows already shown, and load-more
                        // is left as it was.
                        com.drake.brv.utils.RecyclerUtils.addModels((binding as ActivitySearchBinding).rvSearchResult, catalogDetail.list)
                    } else {
                        // No more results: append a footer tip and stop loading more
                        val text = getStringOrEmpty(R.string.no_data_found_for_current_filtering_conditions)
                        com.drake.brv.BindingAdapter.liyuu(
                            com.drake.brv.utils.RecyclerUtils.bindingAdapter((binding as ActivitySearchBinding).rvSearchResult),
                            text,
                            false,
                            6
                        )
                        (binding as ActivitySearchBinding).refreshLayout.setEnableLoadMore(false)
                    }
                }
                // The guess-like list goes to its recycler as is, with no empty check and no
                // visibility change, unlike kind 5.
                2 -> com.drake.brv.utils.RecyclerUtils.d((binding as ActivitySearchBinding).rvGuessLike, p as List<*>)
                3 -> {
                    // History replaces keywordList entirely. An empty list hides the section, but
                    // the adapter still receives the empty list.
                    // No stored history (null) counts as empty: the view model's lists are nullable
                    // and their observers accept null.
                    val historyList = p as List<String>? ?: emptyList()
                    (binding as ActivitySearchBinding).layoutSearchHistory.visibility =
                        if (historyList.isNotEmpty()) View.VISIBLE else View.GONE
                    // Clearing before addAll keeps keywordList equal to exactly the history shown,
                    // with no entries left from an earlier delivery.
                    keywordList.clear()
                    keywordList.addAll(historyList)
                    com.drake.brv.utils.RecyclerUtils.d((binding as ActivitySearchBinding).rvSearchHistory, historyList)
                }
                // clear() returns Unit, so let only sequences the two calls: catalogs is replaced
                // by the new list, and no view is touched here.
                4 -> catalogs.clear().let { catalogs.addAll(p as List<Catalog>) }
                5 -> {
                    // Hot words must arrive as a non-null list; a null would fail this cast, since
                    // there is no fallback like the one kind 3 has.
                    val hotWords = p as List<*>
                    // An empty list only hides the section and leaves whatever rvSearchHot last
                    // held in place.
                    if (hotWords.isNotEmpty()) {
                        com.drake.brv.utils.RecyclerUtils.d((binding as ActivitySearchBinding).rvSearchHot, hotWords)
                        (binding as ActivitySearchBinding).layoutSearchHot.visibility = View.VISIBLE
                    } else {
                        (binding as ActivitySearchBinding).layoutSearchHot.visibility = View.GONE
                    }
                }
                6 -> {
                    val holder = p as com.drake.brv.BindingAdapter.BindingViewHolder
                    // The item's runtime type picks the layout: a Comic gets the
                    // cover-and-subtitle row, a String gets the bottom tip, and any other type
                    // leaves the row unbound.
                    val data: Any? = holder.kazuya<Any?>()
                    if (data is Comic) {
                        // Reuse the cached item binding or bind the item view through the binding's static method
                        val itemBinding = (holder.mochizou as ItemRecommendLeftImageWithSubtitleBinding?)
                            ?: (ItemRecommendLeftImageWithSubtitleBinding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemRecommendLeftImageWithSubtitleBinding)
                                .also { holder.mochizou = it }
                        val ivImage: RoundImageView = itemBinding.ivImage
                        val imageLoader = Coil.imageLoader(ivImage.context)
                        val request = ImageRequest.Builder(ivImage.context)
                        request.data(data.vThumb)
                        request.target(ivImage)
                        request.crossfade(true)
                        request.placeholder(R.drawable.placeholder_cover_s)
                        request.error(R.drawable.placeholder_cover_s)
                        imageLoader.enqueue(request.build())
                        // Highlight the searched keyword inside the title
                        val start = data.title.lowercase().indexOf(viewModel.keyword.lowercase())
                        val end = viewModel.keyword.length + start
                        // end is checked against the original title because lowercasing can change
                        // a string's length, which could move end past the title; a miss (start
                        // -1) shows the plain title.
                        itemBinding.tvTitle.text = if (start != -1 && end <= data.title.length) {
                            KeywordHighlight.highlight(data.title, data.title.substring(start, end), false, ItemBinders.colorMapper, 6)
                        } else {
                            data.title
                        }
                        itemBinding.tvSubtitle.text = data.describe
                    } else if (data is String) {
                        // A String row uses the bottom-tips layout, and its top padding is 20dp
                        // converted to pixels.
                        val itemBinding = (holder.mochizou as ItemBottomTipsBinding?)
                            ?: (ItemBottomTipsBinding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemBottomTipsBinding)
                                .also { holder.mochizou = it }
                        val padding = DisplayUtils.dpToPx(20.0f).toInt()
                        itemBinding.tvTips.setPadding(0, padding, 0, 0)
                        itemBinding.tvTips.text = data
                    }
                }
                else -> handleBack()
            }
        }
        return Unit
    }
}
