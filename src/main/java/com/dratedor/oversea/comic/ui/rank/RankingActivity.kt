/*
 * Shows a ranking list in a screen with pull-to-refresh and a loading/state layout. inflateBinding
 * builds the binding that initView and initData then use through the binding property. initView
 * sets up the top bar, the click on the placeholder image and the refresh listener. initData shows
 * the loading state and asks RankingViewModel.request for the list, handing it a loader, a success
 * updater and an error block. observeData feeds every value of the view model's ranking LiveData
 * to RankListBinder.
 */
package com.dratedor.oversea.comic.ui.rank

import app.binding.ActivityRankingBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import B6.BaseActivity
import app.click.ClickDispatcher
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import com.dratedor.oversea.comic.model.Recommend
import I6.LiveDataObserver
import g7.RankListBinder
import g7.RankListLoader
import g7.RankingLoadBlock
import g7.RankingUpdater
import refresh.RefreshCallback
import utils.StatusBarUtils as StatusBarHelper
import androidx.viewbinding.ViewBindings as ViewBindingHelper

@AndroidEntryPoint
class RankingActivity : BaseActivity<ActivityRankingBinding>() {

    /**
     * Created lazily on first access and kept by the activity's ViewModelStore across
     * configuration changes.
     */
    private val viewModel by viewModels<RankingViewModel>()

    // Binds every required view of the layout; the first one missing is reported by name.
    override fun inflateBinding(): ActivityRankingBinding {
        // With a null parent and attachToRoot false, the inflated root itself is returned, so it
        // can become the binding's root.
        val view = layoutInflater.inflate(2131427380, null, false)
        // missingId is moved forward before each lookup, so on failure it holds the id of the
        // lookup that returned null; if the recycler is absent, it holds the recycler's id.
        var missingId = 2131231145
        val placeholder = ViewBindingHelper.findChildViewById<ImageView>(view, 2131231145)
        if (placeholder != null) {
            missingId = 2131231409
            val refreshLayout = ViewBindingHelper.findChildViewById<SmartRefreshLayout>(view, 2131231409)
            if (refreshLayout != null) {
                missingId = 2131231439
                val recyclerView = ViewBindingHelper.findChildViewById<RecyclerView>(view, 2131231439)
                if (recyclerView != null) {
                    missingId = 2131231544
                    val stateLayout = ViewBindingHelper.findChildViewById<StateLayout>(view, 2131231544)
                    if (stateLayout != null) {
                        missingId = 2131231776
                        // This view is only checked for presence; it is not passed to the binding.
                        if (ViewBindingHelper.findChildViewById<TextView>(view, 2131231776) != null) {
                            missingId = 2131231855
                            val viewTopBar = ViewBindingHelper.findChildViewById<View>(view, 2131231855)
                            if (viewTopBar != null) {
                                // The root must be a ConstraintLayout, or the cast throws
                                // ClassCastException.
                                return ActivityRankingBinding(
                                    view as ConstraintLayout,
                                    placeholder,
                                    refreshLayout,
                                    recyclerView,
                                    stateLayout,
                                    viewTopBar
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" name, so the message names the view
        // rather than a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.adjustTopBar(binding.viewTopBar)

        binding.placeholder.setOnClickListener(ClickDispatcher(10, this))

        binding.refreshLayout.setOnRefreshListener(RefreshCallback(23, this))
    }

    override fun initData() {
        // Shown before the request starts; what replaces it depends on the success and error
        // handlers.
        binding.stateLayout.showLoading()

        // The casts type the handler objects as suspend functions for request; onError runs the
        // load block without passing on the error it receives.
        viewModel.request(
            RankListLoader(viewModel),
            RankingUpdater(viewModel, null) as suspend (List<Recommend>?) -> Unit,
            onError = { (RankingLoadBlock(viewModel, null) as suspend () -> Unit)() }
        )
    }

    override fun observeData() {
        // With the activity as LifecycleOwner, values reach the binder only while the activity is
        // started, and the observer is removed on destroy.
        viewModel.ranking.observe(this, LiveDataObserver(RankListBinder(this, 0)))
    }
}
