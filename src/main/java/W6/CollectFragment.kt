/*
 * Shows the followed comics in a refreshable list and a second list of recommended comics, and
 * switches a manage mode from bus events. When the view is created, it refreshes the view model
 * and starts a request. Once views are ready, four view-model streams are observed, each sent to a
 * CollectItemHandler chosen by kind number. setupViews wires both RecyclerViews through
 * CollectItemSetup and keeps the first list's adapter, which onEvent later rebinds. The visible
 * flag is shared state: isEditing reads it, and only event 1026 sets it.
 */
package W6

import B6.BaseEvent as BusEvent
import app.binding.RefreshListBinding
import com.drake.brv.utils.RecyclerUtils as Extensions
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.drake.brv.BindingAdapter as SetupBuilder
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import com.dratedor.oversea.comic.model.Comic

class CollectFragment : HiltBaseFragment<RefreshListBinding>() {
    val viewModel by viewModels<CollectViewModel>()

    var visible = false
    var loaded = false
    lateinit var collectAdapter: SetupBuilder
    val collectItems = arrayListOf<Any>()
    /** Whether every row was checked when the list was last loaded; the select-all icon shows it. */
    var pendingRefresh = false
    /** The followed comics loaded so far. */
    val comics: List<Comic> get() = collectItems.filterIsInstance<Comic>()
    /** Manage mode: row taps check rows instead of opening the reader. */
    val isEditing: Boolean get() = visible

    /**
     * Throws NullPointerException whenever _binding is null.
     */
    fun getBinding(): RefreshListBinding = _binding!!

    override fun onViewCreated() {
        viewModel.refresh()
        val model = viewModel
        model.request(CollectListRequest(model), CollectListLambda(model, null) as suspend (List<Comic>) -> Unit)
    }

    override fun onViewReadyHook() {
        viewModel.collectList.observe(this, CollectItemHandler(this, 1))
        viewModel.refreshList.observe(this, CollectItemHandler(this, 2))
        viewModel.moreList.observe(this, CollectItemHandler(this, 3))
        viewModel.deleteResult.observe(this, CollectItemHandler(this, 4))
    }

    override fun setupViews() {
        // Without an item animator, the full-range rebind in onEvent redraws rows in place instead
        // of running change animations.
        getBinding().collectRecyclerView.itemAnimator = null
        Extensions.setup(getBinding().collectRecyclerView, CollectItemSetup(this, 0))
        // This must follow the setup call, which attaches the adapter that event 1026 later
        // rebinds.
        collectAdapter = Extensions.getBindingAdapter(getBinding().collectRecyclerView)
        getBinding().collectRecommendRecyclerView.itemAnimator = null
        Extensions.setup(getBinding().collectRecommendRecyclerView, CollectItemSetup(this, 2))

        val refreshLayout = getBinding().refreshLayout
        refreshLayout.setOnRefreshListener(CollectRefreshListener(this))
        refreshLayout.setOnLoadMoreListener(CollectRefreshListener(this))
    }


    override fun onEvent(event: BusEvent) {
        super.onEvent(event)
        // Any other event code gets only the base class handling.
        when (event.code) {
            1028 -> {
                viewModel.refresh()
            }

            // Switches the manage mode: shows or hides the footer and rebinds the items
            1026 -> {
                // This throws ClassCastException, outside the try, if data is not a Boolean.
                visible = event.data as Boolean
                try {
                    getBinding().footerFavorite.isVisible = visible
                    collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

}
