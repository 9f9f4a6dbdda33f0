/*
 * Builds a catalog filter screen: tag rows bound to rvCatalogTagList, rvCatalogTagFree,
 * rvCatalogTagUpdateStatus and rvCatalogTagHotOrNew, plus a content list, each set up through
 * kana_2 with a setup object. initView reads the intent extras first, because the stored progress
 * value picks the starting entry of the update-status row. It then wires the back, expand and
 * search clicks, refresh and load-more, and an app-bar offset listener. It also registers
 * observers on the view model's tagsState, filterState and searchState, each routed to
 * CatalogDataHandler with its own index. initData asks the view model for the catalog tags, and
 * updateTagSummary condenses the rows into the summary text.
 */
package com.dratedor.oversea.comic.ui.catalog

import com.drake.brv.utils.RecyclerUtils as kana_2
import android.view.View
import androidx.activity.viewModels
import B6.BaseActivity
import com.dratedor.oversea.comic.databinding.ActivityCatalogBinding
import I6.CatalogItemSetup as CatalogAdapterSetup
import I6.CatalogClickListener
import callbacks.CatalogLambda as CatalogDataHandler
import I6.CatalogListener as CatalogRefreshListener
import I6.AppBarOffsetListener as CatalogScrollListener
import I6.ListClearer as CatalogTagsComplete
import I6.CatalogListSaver as CatalogTagsSuccess
import I6.LiveDataObserver as ObserverAdapter
import catalog.TagAdapterSetup
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.adapter.TagCheck
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import utils.StatusBarUtils
import app.common.getStringOrEmpty

@AndroidEntryPoint
class CatalogActivity : BaseActivity<ActivityCatalogBinding>() {
    companion object {

        // Shows the first checked tag of every filter row, or the default label when nothing is checked.
        fun updateTagSummary(activity: CatalogActivity) {
            val sb = StringBuilder()
            // Each of the four lookups catches any Exception, so a null from tanaka(), an empty
            // list or an item of another type all yield the row's fallback string instead of a
            // crash; the first row holds Catalog items and the other three TagCheck items,
            // matching the casts.
            val level0 = try {
                (kana_2.bindingAdapter(activity.binding().rvCatalogTagList)
                    .tanaka()!![0] as Catalog).name
            } catch (e: Exception) {
                getStringOrEmpty(2131755228)
            }
            // The result always has four parts joined by two spaces, with none after the last,
            // e.g. "A  B  C  D".
            sb.append(level0).append("  ")

            val category = try {
                (kana_2.bindingAdapter(activity.binding().rvCatalogTagFree)
                    .tanaka()!![0] as TagCheck).name
            } catch (e: Exception) {
                getStringOrEmpty(2131755228)
            }
            sb.append(category).append("  ")

            val progress = try {
                (kana_2.bindingAdapter(activity.binding().rvCatalogTagUpdateStatus)
                    .tanaka()!![0] as TagCheck).name
            } catch (e: Exception) {
                getStringOrEmpty(2131755228)
            }
            sb.append(progress).append("  ")

            val payType = try {
                (kana_2.bindingAdapter(activity.binding().rvCatalogTagHotOrNew)
                    .tanaka()!![0] as TagCheck).name
            } catch (e: Exception) {
                // The hot-or-new row falls back to a different resource than the other three rows,
                // the same one initView gives as that row's first entry.
                getStringOrEmpty(2131755234)
            }
            sb.append(payType)
            // Only the summary text is written; the rows' selection is read, never changed.
            activity.binding().tvTagSummary.text = sb.toString()
        }
    }

    val viewModel by viewModels<CatalogViewModel>()
    /**
     * selectedTagIndex, loadedPage, columnCount and firstLoad are public and not used anywhere
     * else in this class; only their initial values are set here.
     */
    var selectedTagIndex = 0
    var loadedPage = 0
    /**
     * Holds the progress extra set in initView, not a count of items, and is separate from
     * CatalogViewModel.pageSize, which is fixed at 20.
     */
    var pageSize = 0
    var columnCount = 2
    var firstLoad = true
    /**
     * The default matches the fallback in initView, so the value is the same whether the extra was
     * never set or initView has not run yet.
     */
    var enterFrom = "catalogPage"
    var searchWord = "searchSuccess"

    override fun initView() {
        enterFrom = intent.getStringExtra("enter_from") ?: "catalogPage"
        searchWord = intent.getStringExtra("search_word") ?: "searchSuccess"
        // The update-status tag the page opens on, before any load reads it ("Completed": 2).
        pageSize = intent.getIntExtra("progress", 0)
        StatusBarUtils.setLightStatusBar(this, true)
        StatusBarUtils.adjustTopBar(binding().viewTopBar)

        // One listener class serves three views, told apart only by the index passed: 0 for back,
        // 1 for expand, 2 for search.
        binding().ivBack.setOnClickListener(CatalogClickListener(this, 0))
        binding().ivExpand.setOnClickListener(CatalogClickListener(this, 1))
        binding().tvSearch.setOnClickListener(CatalogClickListener(this, 2))

        val screen = binding().refreshLayout
        // Refresh and load-more each get their own CatalogRefreshListener instance built from the
        // same activity.
        screen.setOnRefreshListener(CatalogRefreshListener(this))
        screen.setOnLoadMoreListener(CatalogRefreshListener(this))
        // A new flag starting true, shared only with the offset listener, so its value carries
        // over between offset callbacks.
        val flags = Ref.BooleanRef().apply {
            element = true
        }
        binding().appBar.addOnOffsetChangedListener(CatalogScrollListener(this, flags))
        // All three observers use ObserverAdapter with 0 and differ only in CatalogDataHandler's
        // index: 1 for tags, 2 for filter, 3 for search.
        viewModel.tagsState.observe(this, ObserverAdapter(0, CatalogDataHandler(this, 1)))
        viewModel.filterState.observe(this, ObserverAdapter(0, CatalogDataHandler(this, 2)))
        viewModel.searchState.observe(this, ObserverAdapter(0, CatalogDataHandler(this, 3)))

        // Flips whatever visibility the layout gave the free and update-status rows, and sets the
        // expand icon to match.
        toggleFilterVisibility()

        // Each row's first entry is the resource updateTagSummary falls back to for that row, and
        // each row then gets miyako(0, true) on index 0 (the update-status row: on pageSize).
        val statusItems = ArrayList<Catalog>().apply {
            add(Catalog(0, getStringOrEmpty(2131755228), false))
        }
        kana_2.e(binding().rvCatalogTagList, CatalogAdapterSetup(this, 0))
            .yukari(statusItems)
        kana_2.bindingAdapter(binding().rvCatalogTagList)
            .miyako(0, true)

        // The content list gets its setup here but no items; nothing in this class fills it.
        kana_2.e(binding().rvCatalogContent, CatalogAdapterSetup(this, 2))

        val permissionItems = listOf<TagCheck>(
            TagCheck(getStringOrEmpty(2131755228)),
            TagCheck(getStringOrEmpty(2131755231)),
            TagCheck(getStringOrEmpty(2131755235))
        )
        // The three TagCheck rows share TagAdapterSetup, told apart by its second argument (1
        // free, 2 update status, 3 hot or new), each with 0 as third.
        kana_2.e(binding().rvCatalogTagFree, TagAdapterSetup(this, 1, 0))
            .yukari(permissionItems)

        kana_2.bindingAdapter(binding().rvCatalogTagFree)
            .miyako(0, true)

        val progressItems = listOf<TagCheck>(
            TagCheck(getStringOrEmpty(2131755228)),
            TagCheck(getStringOrEmpty(2131755230)),
            TagCheck(getStringOrEmpty(2131755233))
        )
        kana_2.e(binding().rvCatalogTagUpdateStatus, TagAdapterSetup(this, 2, 0))
            .yukari(progressItems)

        kana_2.bindingAdapter(binding().rvCatalogTagUpdateStatus)
            .miyako(pageSize, true)

        val switchTypeItems: List<TagCheck> = listOf(
            TagCheck(getStringOrEmpty(2131755234)),
            TagCheck(getStringOrEmpty(2131755232))
        )
        kana_2.e(binding().rvCatalogTagHotOrNew, TagAdapterSetup(this, 3, 0))
            .yukari(switchTypeItems)

        kana_2.bindingAdapter(binding().rvCatalogTagHotOrNew)
            .miyako(0, true)
    }

    override fun initData() {
        val model = viewModel
        // Only the tag catalog is requested here; on success the result goes to
        // CatalogTagsSuccess, and on failure CatalogTagsComplete is invoked with no argument.
        model.request(
            request = { model.repository.getCatalog() },
            onSuccess = CatalogTagsSuccess(model, null) as suspend (Any?) -> Unit,
            onError = { (CatalogTagsComplete(model, null) as suspend () -> Unit)() }
        )
    }

    override fun createBinding(): ActivityCatalogBinding = ActivityCatalogBinding.inflate(layoutInflater)

    fun toggleFilterVisibility() {
        // The free row's visibility alone decides the branch, and the update-status row is set to
        // the same state, so after any call the two show or hide together.
        if (binding().rvCatalogTagFree.visibility == View.GONE) {
            binding().rvCatalogTagUpdateStatus.visibility = View.VISIBLE
            binding().rvCatalogTagFree.visibility = View.VISIBLE
            binding().ivExpand.setImageResource(2131558467)
        } else {
            binding().rvCatalogTagUpdateStatus.visibility = View.GONE
            binding().rvCatalogTagFree.visibility = View.GONE
            binding().ivExpand.setImageResource(2131558466)
        }
    }
}
