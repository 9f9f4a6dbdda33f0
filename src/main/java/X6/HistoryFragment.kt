/*
 * Shows a history list and a recommendation list in one screen, and can switch the history list
 * into a row-selection mode. `createBinding` inflates the layout and refuses to continue unless
 * every required child exists. `setupRecyclerViews` configures the two lists, and `observeData`
 * sends the view model's history, recommendation and clear-status streams to `HistoryObserver`
 * variants. `loadData` fills both streams. `onEvent` reloads history or toggles selection mode,
 * where `showLoading` is the flag that rows read through `isEditing`.
 */
package X6

import B6.BaseEvent as EventCode
import state.AppState
import app.binding.RefreshGridBinding
import setup.ContentSetupBlock as BaseFragment
import androidx.fragment.app.viewModels
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel
import androidx.viewbinding.ViewBindings

class HistoryFragment : BaseFragment<RefreshGridBinding>(){

    /**
     * Set only from the 1024 event's data; it starts false, so rows open normally until an event
     * turns selection on.
     */
    var showLoading : Boolean = false
    var hasMore: Boolean = false
    /**
     * Read in the 1024 branch of `onEvent`; if it was never assigned, the access throws inside
     * that branch's try and is only printed.
     */
    lateinit var historyAdapter: com.drake.brv.BindingAdapter

    fun requireBinding(): RefreshGridBinding = binding

    /** Selection mode: row taps check rows instead of opening the reader. */
    val isEditing: Boolean get() = showLoading

    /**
     * A fragment-scoped delegate; the view model is created on the first `viewModel` read and
     * reused afterwards.
     */
    val viewModelDelegate = viewModels<HistoryViewModel>()

    val viewModel: HistoryViewModel
            get() = viewModelDelegate.value

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshGridBinding {
        // `false` leaves attaching the inflated root to the fragment machinery rather than to
        // `container`.
        val view = inflater.inflate(2131427460, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131230853
        // Fifteen ids are checked, but only seven of the found views go into the binding; the
        // other eight only have to exist.
        if (ViewBindings.findChildViewById<View>(view, 2131230853) != null) {
            id = 2131231055
            val selectionGroup: Group? = ViewBindings.findChildViewById(view, 2131231055)
            if (selectionGroup != null) {
                id = 2131231079
                val firstRecyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131231079)
                if (firstRecyclerView != null) {
                    id = 2131231080
                    val refreshLayout: SmartRefreshLayout? = ViewBindings.findChildViewById(view, 2131231080)
                    if (refreshLayout != null) {
                        id = 2131231081
                        val secondRecyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131231081)
                        if (secondRecyclerView != null) {
                            id = 2131231082
                            if (ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131231082) != null) {
                                id = 2131231153
                                val imageView: ImageView? = ViewBindings.findChildViewById(view, 2131231153)
                                if (imageView != null) {
                                    id = 2131231191
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131231191) != null) {
                                        id = 2131231353
                                        if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131231353) != null) {
                                            id = 2131231646
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131231646) != null) {
                                                id = 2131231670
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131231670) != null) {
                                                    id = 2131231699
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131231699) != null) {
                                                        id = 2131231721
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131231721) != null) {
                                                            id = 2131231834
                                                            val firstView: View? = ViewBindings.findChildViewById(view, 2131231834)
                                                            if (firstView != null) {
                                                                id = 2131231835
                                                                val secondView: View? = ViewBindings.findChildViewById(view, 2131231835)
                                                                if (secondView != null) {
                                                                    // The root must be a `ConstraintLayout`, or this
                                                                    // cast throws even after every child was found.
                                                                    return RefreshGridBinding(
                                                                        view as ConstraintLayout,
                                                                        selectionGroup,
                                                                        firstRecyclerView,
                                                                        refreshLayout,
                                                                        secondRecyclerView,
                                                                        imageView,
                                                                        firstView,
                                                                        secondView
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `id` still holds the last id tried, which is the first one missing, and its resource
        // name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupRecyclerViews() {
        // Without an item animator, the full-range refresh in `onEvent` rebinds rows without
        // change animations.
        binding.historyRecyclerView.itemAnimator = null
        com.drake.brv.utils.RecyclerUtils.e(binding.historyRecyclerView, HistorySetup(this, 0))
        binding.historyRecommendRecyclerView.itemAnimator = null
        com.drake.brv.utils.RecyclerUtils.e(binding.historyRecommendRecyclerView, HistorySetup(this, 2))
    }

    override fun observeData() {
        // Variants 0, 2 and 1 handle history items, recommendations and clear status;
        // recommendations arrive through `loadData`'s request.
        viewModel.historyItems.observe(this, I6.LiveDataObserver(9, HistoryObserver(this, 0)))
        viewModel.recommendLiveData.observe(this, I6.LiveDataObserver(9, HistoryObserver(this, 2)))
        viewModel.clearStatusLiveData.observe(this, I6.LiveDataObserver(9, HistoryObserver(this, 1)))
    }

    override fun loadData() {
        // Guests fall back to AppState.deviceId, so history always loads under some id.
        viewModel.loadHistory(AppState.user?.id ?: AppState.deviceId)
        // Capturing the instance lets both lambdas use the same view model the request was started
        // on.
        val model = viewModel
        // The second lambda writes the fetched result into `recommendLiveData`, which the observer
        // set in `observeData` picks up.
        model.launchRequest({ awaitHistory(model) }, { model.recommendLiveData.value = it })
    }

    override fun onEvent(event: EventCode) {
        // The base handler runs first, so this fragment only adds to its handling.
        super.onEvent(event)
        when (event.code) {
            1023 -> {
                // Uses the same id fallback as `loadData`, so guests reload under the device id.
                viewModel.loadHistory(AppState.user?.id ?: AppState.deviceId)
            }
            1024 -> {
                // The cast sits outside the try, so data that is not a `Boolean` throws here; the
                // flag is updated before the view work below can fail.
                showLoading = event.data as Boolean
                try {
                    binding.selectionGroup.isVisible =  showLoading
                    // Refreshing every row, from 0 to `itemCount`, rebinds each row so it picks up
                    // the new `isEditing` value.
                    historyAdapter.notifyItemRangeChanged(0, historyAdapter.itemCount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
