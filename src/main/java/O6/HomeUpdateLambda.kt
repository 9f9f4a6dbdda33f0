/*
 * Works as one callback whose job is fixed by caseId when it is built. Cases 0 to 5 take load
 * results (a User or lists) and update the fragment's home RecyclerView, refresh layout and state
 * layout: one reloads, one replaces the list, three append to it, and one swaps the history row.
 * Any other caseId treats the argument as a BindingViewHolder and binds one home row by the type
 * of its model, wiring a nested list adapter, click listeners and titles. Every row branch caches
 * its view binding in the holder's mochizou, so the reflective bind call runs once per holder and
 * later binds reuse it.
 */
package O6

import section.SectionListSetups as HistoryMoreClick
import android.view.View
import banner.BannerAdapter
import app.click.ClickDispatcher
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHistory
import com.dratedor.oversea.comic.model.adapter.home.TypeHomeBanner
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeNotification
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import common.BannerInit
import com.dratedor.oversea.comic.databinding.FragmentHomeBinding
import com.dratedor.oversea.comic.databinding.ItemBottomTipsBinding
import com.dratedor.oversea.comic.databinding.ItemHomeBannerBinding
import com.dratedor.oversea.comic.databinding.ItemHomeButtonBinding
import com.dratedor.oversea.comic.databinding.ItemHomeCatalogBinding
import app.binding.HorizontalListBinding as ItemHomeHistoryBinding
import com.dratedor.oversea.comic.databinding.ItemHomeNotificationBinding
import com.dratedor.oversea.comic.databinding.ItemHomeRankVerticalBinding
import com.dratedor.oversea.comic.databinding.ItemHomeRecommendGridBinding
import app.binding.HorizontalListBinding as ItemHomeRecommendHorizontalBinding
import com.dratedor.oversea.comic.databinding.ItemHomeRecommendVerticalBinding
import com.dratedor.oversea.comic.databinding.ItemHomeRecommendVerticalCenterImageBinding
import kotlin.jvm.internal.Lambda
import res.ResUtils as StringResources
import shelf.ShelfClickListener
import state.AppState
import z2.DisplayUtils as DpUtil

/** Shared home-feed callback; [caseId] selects the update or item binding it performs. */
class HomeUpdateLambda(
    val fragment: HomeFragment,
    val caseId: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The argument is cast per case, so a value of the wrong type throws ClassCastException. In
     * cases 0 to 5 the casts are nullable, so null passes them.
     */
    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                // The cast only checks the type, and the User is not used after it. A signed-out
                // user (null) passes it too, and the home page reloads for the guest.
                it as User?
                fragment.popularViewModel.loadData()
            }

            // Case 1 puts a fresh list into the feed. A null list is the failure signal.
            1 -> {
                // finishRefresh runs before the null check, so the refresh indicator stops whether
                // the load failed or not.
                it as List<*>?
                fragment.requireBinding().refreshLayout.finishRefresh()
                // RecyclerUtils.d gets the list as it came, null included.
                com.drake.brv.utils.RecyclerUtils.d((fragment.binding as FragmentHomeBinding).recyclerView, it)
                // The notification row is turned on only when a user is signed in, that user's
                // popupType is 1 and AppState.popupShown is true. Nothing on this path turns it
                // off.
                if (AppState.user != null && AppState.user?.popupType == 1 && AppState.popupShown) {
                    fragment.setNotificationVisible(true)
                }
                // A null list shows the ERROR status. Any non-null list takes the else path, an
                // empty one too.
                if (it == null) {
                    (fragment.binding as FragmentHomeBinding).stateLayout.mio(com.drake.statelayout.Status.ERROR, null)
                } else {
                    StateLayout.kana((fragment.binding as FragmentHomeBinding).stateLayout)
                }
            }

            // Cases 2, 3 and 4 have the same body: a null or empty list adds nothing, and any
            // other list is appended to the end of the home feed.
            2 -> {
                it as List<*>?
                if (!it.isNullOrEmpty())
                    com.drake.brv.utils.RecyclerUtils.addModels(fragment.requireBinding().recyclerView, it)

            }

            // Same append rule as case 2.
            3 -> {
                it as List<*>?
                if (!it.isNullOrEmpty())
                    com.drake.brv.utils.RecyclerUtils.addModels(fragment.requireBinding().recyclerView, it)
            }

            // Same append rule as case 2.
            4 -> {
                it as List<*>?
                if (!it.isNullOrEmpty())
                    com.drake.brv.utils.RecyclerUtils.addModels(fragment.requireBinding().recyclerView, it)
            }

            5 -> {
                it as List<*>?
                // Replaces the history row; it goes below the notification row when one is shown
                try {
                    // takeIf turns the -1 that means "no history row" into null, so the removal
                    // below runs only when a TypeHistory item is in the list. With items [banner,
                    // button, history, grid] the position is 2.
                    val position = com.drake.brv.utils.RecyclerUtils.mutable((fragment.binding as FragmentHomeBinding).recyclerView)
                        .indexOfFirst { item -> item is TypeHistory }.takeIf { index -> index != -1 }
                    if (position != null) {
                        val fragmentHomeBinding = (fragment.binding as FragmentHomeBinding)
                        // The row comes out of the adapter's mutable model list first. Then
                        // notifyItemRemoved(position) tells the adapter which row went, so the
                        // shown rows stay in step with the list.
                        com.drake.brv.utils.RecyclerUtils.mutable(fragmentHomeBinding.recyclerView).removeAt(position)
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter((fragment.binding as FragmentHomeBinding).recyclerView)
                            .notifyItemRemoved(position)
                    }
                    // A null or empty list leaves the feed with no history row, because the old
                    // one was already removed.
                    if (!it.isNullOrEmpty()) {
                        val fragmentHomeBinding = (fragment.binding as FragmentHomeBinding)
                        // The index is worked out after the removal. With [banner, button,
                        // notification, grid] a TypeNotification is found and 3 is passed. With
                        // [banner, button, grid] it is 2.
                        com.drake.brv.utils.RecyclerUtils.addModels(
                            fragmentHomeBinding.recyclerView,
                            it,
                            true,
                            if (com.drake.brv.utils.RecyclerUtils.mutable(fragmentHomeBinding.recyclerView).indexOfFirst { item -> item is TypeNotification } != -1
                            ) 3 else 2
                        )
                    }


                } catch (e: NullPointerException) {
                    // An NPE anywhere in the block is printed and swallowed, so invoke still
                    // returns normally. If it comes after the removal, the feed is left with no
                    // history row.
                    e.printStackTrace()
                }
            }

            else -> {
                // Every caseId other than 0 through 5 lands here and needs a com.drake.brv.BindingAdapter.BindingViewHolder argument.
                // Its kazuya() value picks the branch, and a type with no branch binds nothing.
                it as com.drake.brv.BindingAdapter.BindingViewHolder
                // A null model, or a model of a type with no branch below, matches nothing, so the
                // holder is left as it was.
                val model: Any? = it.kazuya()
                when (model) {
                    is TypeHomeBanner -> {
                        // The item binding is created through its static bind method once and cached on the holder
                        val itemHomeBannerBinding = it.mochizou as ItemHomeBannerBinding?
                            ?: (ItemHomeBannerBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, it.itemView) as ItemHomeBannerBinding).apply { it.mochizou = this }
                        // Binding the same holder again calls addObserver with the same pager. An
                        // androidx Lifecycle keeps only one registration of an observer, so the
                        // pager is not added twice.
                        val lifecycle = fragment.lifecycle
                        val bannerPager = itemHomeBannerBinding.bannerPager
                        lifecycle.addObserver(bannerPager)
                        bannerPager.amerika = lifecycle
                        // The DpUtil.dp result is cut down by toInt before toFloat. A value of
                        // 16.5 becomes 16.0, and shiori and mio both get that same number.
                        val margin = DpUtil.dp(6).toInt()
                        val indicatorOptions = bannerPager.tsuusetsu.liyuu()
                        val indicatorStyle = indicatorOptions.miyako
                        indicatorStyle.shiori = margin.toFloat()
                        indicatorStyle.mio = margin.toFloat()
                        // These two values are truncated to Int the same way, then wrapped in
                        // IndicatorMargin in the order 22 then 21.
                        val sliderWidth = DpUtil.dp(22).toInt()
                        val sliderHeight = DpUtil.dp(21).toInt()
                        bannerPager.tsuusetsu.liyuu().shiori = com.zhpan.bannerview.IndicatorMargin(sliderWidth, sliderHeight)
                        bannerPager.tsuusetsu.liyuu().miyako.kana = DpUtil.dp(5).toInt()
                        // Each bind makes a new BannerAdapter with an empty ArrayList and puts it
                        // on the pager, replacing the adapter from the previous bind.
                        val bannerAdapter = BannerAdapter()
                        bannerAdapter.liyuu = ArrayList()
                        bannerPager.kakusu = bannerAdapter
                        // The page click listener wraps the pager and a BannerInit that holds case
                        // 3, this row's binding and the fragment.
                        bannerAdapter.kazuya = com.zhpan.bannerview.BannerViewPager.PageClickListener(
                            bannerPager,
                            BannerInit(3, itemHomeBannerBinding, fragment)
                        )
                        // tanaka gets model.list only after the adapter and its click listener are
                        // on the pager.
                        bannerPager.tanaka(model.list)
                    }

                    is TypeButton -> {
                        // The cast fails with ClassCastException if mochizou already holds a
                        // binding of some other class. It is null only on the first bind of this
                        // holder.
                        val itemHomeButtonBinding =
                            it.mochizou as ItemHomeButtonBinding?
                                ?: (ItemHomeButtonBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeButtonBinding)
                                    .apply { it.mochizou = this }
                        // The nested adapter's mochizou is set again on every bind of this holder.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeButtonBinding.recyclerView).mochizou = ButtonLayout.INSTANCE
                        // A new ItemClickListener with code 2 is made on every bind.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeButtonBinding.recyclerView)
                            .sakura(
                                2131231126,
                                ItemClickListener(
                                    fragment,
                                    2
                                )
                            )
                        com.drake.brv.utils.RecyclerUtils.d(itemHomeButtonBinding.recyclerView, model.list)
                    }

                    is TypeNotification -> {
                        (it.mochizou as ItemHomeNotificationBinding?
                            ?: (ItemHomeNotificationBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, it.itemView) as ItemHomeNotificationBinding)
                                .apply { it.mochizou = this }).button.isSelected = true
                    }

                    is TypeHistory -> {
                        // This alias and ItemHomeRecommendHorizontalBinding both name
                        // app.binding.HorizontalListBinding. So history rows and horizontal rows
                        // share one binding class, and a cached binding passes the cast in either
                        // branch.
                        val itemHomeHistoryBinding =
                            it.mochizou as ItemHomeHistoryBinding?
                                ?: (ItemHomeHistoryBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeHistoryBinding)
                                    .apply { it.mochizou = this }
                        itemHomeHistoryBinding.title.setText(StringResources.getString(2131755155))
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeHistoryBinding.horizontalList).mochizou =
                            HomeItemBlocks.historyBlock
                        // The two sakura numbers here, 2131231135 and 2131231478, are the same
                        // ones the horizontal row uses, but each is paired with a different
                        // listener: ItemClickListener code 3 and HistoryMoreClick.INSTANCE.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeHistoryBinding.horizontalList)
                            .sakura(
                                2131231135,
                                ItemClickListener(fragment, 3)
                            )
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeHistoryBinding.horizontalList)
                            .sakura(2131231478, HistoryMoreClick.INSTANCE)
                        // yukari gets the history list before the two BindingAdapter calls below.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeHistoryBinding.horizontalList).yukari(
                            model.list
                        )
                        // Both com.drake.brv.BindingAdapter calls come after yukari, so they act on the adapter
                        // once it holds model.list.
                        com.drake.brv.BindingAdapter.kazuya(com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeHistoryBinding.horizontalList))
                        // The text is looked up from resources on every bind and passed along with
                        // false and 6.
                        com.drake.brv.BindingAdapter.liyuu(
                            com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeHistoryBinding.horizontalList),
                            StringResources.getString(2131755241),
                            false,
                            6
                        )
                    }

                    is TypeGrid -> {
                        // Grid rows follow the same cache-or-bind pattern as the other branches.
                        val itemHomeRecommendGridBinding =
                            it.mochizou as ItemHomeRecommendGridBinding?
                                ?: (ItemHomeRecommendGridBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeRecommendGridBinding)
                                    .apply { it.mochizou = this }
                        itemHomeRecommendGridBinding.title.setText(model.title)
                        // The whole container gets a CategoryClickListener for this model with
                        // code 0. The vertical-left row uses 1 and the center-image row uses 2.
                        itemHomeRecommendGridBinding.container.setOnClickListener(
                            CategoryClickListener(
                                fragment,
                                model,
                                0
                            )
                        )
                        // model.column is passed to RecyclerUtils.grid before the adapter's
                        // mochizou and sakura are set, and before the list is handed over.
                        com.drake.brv.utils.RecyclerUtils.grid(itemHomeRecommendGridBinding.recyclerView, model.column)
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendGridBinding.recyclerView).mochizou =
                            HomeItemBlocks.gridBlock
                        // Grid, vertical-left and center-image rows all use 2131231134 with
                        // sakura. Only their ItemClickListener codes differ: 4, 6 and 1.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendGridBinding.recyclerView)
                            .sakura(
                                2131231134,
                                ItemClickListener(fragment, 4)
                            )
                        // The grid's items go in through RecyclerUtils.d, while most other
                        // branches use yukari.
                        com.drake.brv.utils.RecyclerUtils.d(itemHomeRecommendGridBinding.recyclerView, model.list)
                    }

                    is TypeHorizontal -> {
                        // The cast shares its binding class with the history branch, as noted
                        // there.
                        val itemHomeRecommendHorizontalBinding =
                            it.mochizou as ItemHomeRecommendHorizontalBinding?
                                ?: (ItemHomeRecommendHorizontalBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeRecommendHorizontalBinding)
                                    .apply { it.mochizou = this }
                        itemHomeRecommendHorizontalBinding.title.setText(model.title)
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendHorizontalBinding.horizontalList).mochizou =
                            HomeItemBlocks.horizontalBlock
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendHorizontalBinding.horizontalList)
                            .sakura(
                                2131231135,
                                ItemClickListener(
                                    fragment,
                                    5
                                )
                            )
                        // The second sakura entry gets a ShelfClickListener that holds code 1, the
                        // fragment and this row's model. The history row puts
                        // HistoryMoreClick.INSTANCE under the same number.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendHorizontalBinding.horizontalList).sakura(
                            2131231478,
                            ShelfClickListener(1, fragment, model)
                        )
                        // The list is handed over after both listeners are set.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendHorizontalBinding.horizontalList).yukari(model.list)
                    }

                    is TypeVerticalLeft -> {
                        // Vertical-left rows follow the same cache-or-bind pattern.
                        val itemHomeRecommendVerticalBinding =
                            it.mochizou as ItemHomeRecommendVerticalBinding?
                                ?: (ItemHomeRecommendVerticalBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeRecommendVerticalBinding)
                                    .apply { it.mochizou = this }
                        itemHomeRecommendVerticalBinding.title.setText(model.title)
                        // The title and the container listener are both replaced on every bind, so
                        // a reused holder shows the current model.
                        itemHomeRecommendVerticalBinding.container.setOnClickListener(
                            CategoryClickListener(
                                fragment,
                                model,
                                1
                            )
                        )
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendVerticalBinding.recyclerView).mochizou =
                            HomeItemBlocks.verticalLeftBlock
                        // ItemClickListener code 6 is used here under 2131231134.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendVerticalBinding.recyclerView)
                            .sakura(
                                2131231134,
                                ItemClickListener(
                                    fragment,
                                    6
                                )
                            )
                        // model.list goes to the nested adapter through yukari after the listener
                        // is set.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendVerticalBinding.recyclerView).yukari(model.list)
                    }

                    is TypeVerticalCenter -> {
                        // Center-image rows follow the same cache-or-bind pattern.
                        val itemHomeRecommendVerticalCenterImageBinding =
                            it.mochizou as ItemHomeRecommendVerticalCenterImageBinding?
                                ?: (ItemHomeRecommendVerticalCenterImageBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeRecommendVerticalCenterImageBinding)
                                    .apply { it.mochizou = this }
                        itemHomeRecommendVerticalCenterImageBinding.title.setText(model.title)
                        itemHomeRecommendVerticalCenterImageBinding.container.setOnClickListener(
                            CategoryClickListener(
                                fragment,
                                model,
                                2
                            )
                        )
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendVerticalCenterImageBinding.recyclerView).mochizou =
                            HomeItemBlocks.centerBlock
                        // This row uses ItemClickListener code 1, which no other branch here uses.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendVerticalCenterImageBinding.recyclerView)
                            .sakura(
                                2131231134,
                                ItemClickListener(
                                    fragment,
                                    1
                                )
                            )
                        // model.list goes to the nested adapter through yukari after the listener
                        // is set.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRecommendVerticalCenterImageBinding.recyclerView).yukari(model.list)
                    }

                    is TypeRankVertical -> {
                        // Rank rows are the only branch that also rebuilds tabs, because a reused
                        // holder still carries tabs from its last model.
                        val itemHomeRankBinding =
                            it.mochizou as ItemHomeRankVerticalBinding?
                                ?: (ItemHomeRankVerticalBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeRankVerticalBinding)
                                    .apply { it.mochizou = this }
                        itemHomeRankBinding.moreText.setText(StringResources.getString(2131755158))
                        // The "more" button gets a ClickDispatcher with code 6 and the fragment. A
                        // new one is made on every bind.
                        itemHomeRankBinding.moreButton.setOnClickListener(
                            ClickDispatcher(
                                6,
                                fragment
                            )
                        )
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRankBinding.recyclerView).mochizou = HomeItemBlocks.rankBlock
                        // This row uses sakura number 2131231130 with ItemClickListener code 8.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeRankBinding.recyclerView)
                            .sakura(
                                2131231130,
                                ItemClickListener(
                                    fragment,
                                    8
                                )
                            )
                        // Without these two calls, rebinding a reused holder would stack extra
                        // tabs and extra listeners on top of the old ones.
                        itemHomeRankBinding.tabLayout.removeAllTabs()
                        // Listeners are cleared before any tab is added, so selecting the first
                        // tab in the loop below reaches no earlier RankItemListener.
                        itemHomeRankBinding.tabLayout.clearOnTabSelectedListeners()
                        // An empty rankTypeList leaves the TabLayout with no tabs.
                        model.rankTypeList.forEach { item ->
                            itemHomeRankBinding.tabLayout.newTab().apply {
                                setText(item.title)
                                // The flag is whether no tab was added yet at the time each tab is
                                // passed in.
                                itemHomeRankBinding.tabLayout.addTab(
                                    this,
                                    itemHomeRankBinding.tabLayout.tabCount == 0
                                )
                            }
                        }
                        // The listener is added after all tabs exist. The first tab's selection
                        // during addTab therefore happens before it is listening and does not
                        // reach it.
                        itemHomeRankBinding.tabLayout.addOnTabSelectedListener(
                            RankItemListener(
                                model,
                                itemHomeRankBinding
                            )
                        )
                        // Only the first entry of model.list is shown at first, and it is cast to
                        // List<*>. With [[a, b], [c]] the rows a and b are shown. If either list
                        // is empty, the nested adapter keeps whatever it held before.
                        if (model.rankTypeList.isNotEmpty() && model.list.isNotEmpty()) com.drake.brv.utils.RecyclerUtils.bindingAdapter(
                            itemHomeRankBinding.recyclerView
                        ).yukari(
                            model.list[0] as List<*>
                        )
                    }

                    is TypeCatalog -> {
                        // Catalog rows follow the same cache-or-bind pattern.
                        val itemHomeCatalogBinding =
                            it.mochizou as ItemHomeCatalogBinding?
                                ?: (ItemHomeCatalogBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemHomeCatalogBinding)
                                    .apply { it.mochizou = this }
                        itemHomeCatalogBinding.title.setText(model.title)
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeCatalogBinding.recyclerView).mochizou = HomeItemBlocks.catalogBlock
                        // This row uses sakura number 2131231127 with ItemClickListener code 7.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeCatalogBinding.recyclerView)
                            .sakura(
                                2131231127,
                                ItemClickListener(
                                    fragment,
                                    7
                                )
                            )
                        // model.list goes to the nested adapter through yukari after the listener
                        // is set.
                        com.drake.brv.utils.RecyclerUtils.bindingAdapter(itemHomeCatalogBinding.recyclerView).yukari(model.list)
                    }

                    is String -> {
                        // A plain String model binds the bottom-tips row.
                        val itemBottomTipsBinding =
                            it.mochizou as ItemBottomTipsBinding?
                                ?: (ItemBottomTipsBinding::class.java.getMethod("bind", View::class.java)
                                    .invoke(null, it.itemView) as ItemBottomTipsBinding)
                                    .apply { it.mochizou = this }
                        // kazuya() is read again here, typed as CharSequence. It returns the same
                        // String the when matched.
                        val sequence: CharSequence = it.kazuya()
                        // The tips text is the string model itself, set on every bind.
                        itemBottomTipsBinding.tvTips.setText(sequence)
                    }
                }
            }
        }
    }

}
