/*
 * Shows a ranked comic list: GalvoRaActivity builds its view binding by hand, sets up the list,
 * app bar and back button in initView, and starts one request on GalvoRaViewModel in loadData. The
 * request, success and error steps are each constructed around that same view model, and the
 * activity keeps nothing returned by launchRequest. It sees changes only by observing the model's
 * composite Int stream in observeData.
 */
package com.dratedor.oversea.comic.ui.read.rank

import app.downgrade.Analytics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import B6.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import com.dratedor.oversea.comic.databinding.ActivityReadRankBinding
import c7.VipZoneSpacingDecoration as ListItemDecoration
import feedback.DispatchLambda as ObserverTarget
import app.click.ClickDispatcher as ActivityClickListener
import com.drake.brv.utils.setup as setupList
import I6.LiveDataObserver
import ranktasks.LoadChartsAction
import app.galvora.GalvoRaClickHandler
import ranktasks.GalvoRaErrorHandler
import ranktasks.GalvoRaLoader
import app.galvora.GalvoRaOffsetListener
import utils.StatusBarUtils
import androidx.viewbinding.ViewBindings as ChildViewFinder

@AndroidEntryPoint
class GalvoRaActivity : BaseActivity<ActivityReadRankBinding>() {

    private val viewModel: GalvoRaViewModel by viewModels()

    /**
     * Inflates without a parent, then checks the children in a fixed order. missingId holds the ID
     * under test, so the exception below names the first absent child. The last ID must exist but
     * is not passed to ActivityReadRankBinding.
     */
    override fun inflateBinding(): ActivityReadRankBinding {
        val view = layoutInflater.inflate(2131427382, null, false)
        var missingId = 2131230817
        val appBar = ChildViewFinder.findChildViewById<AppBarLayout>(view, 2131230817)
        if (appBar != null) {
            missingId = 2131231145
            val imageView = ChildViewFinder.findChildViewById<ImageView>(view, 2131231145)
            if (imageView != null) {
                missingId = 2131231435
                val recyclerView = ChildViewFinder.findChildViewById<RecyclerView>(view, 2131231435)
                if (recyclerView != null) {
                    missingId = 2131231615
                    val toolbar = ChildViewFinder.findChildViewById<Toolbar>(view, 2131231615)
                    if (toolbar != null) {
                        missingId = 2131231776
                        val textView = ChildViewFinder.findChildViewById<TextView>(view, 2131231776)
                        if (textView != null) {
                            missingId = 2131231846
                            if (ChildViewFinder.findChildViewById<View>(view, 2131231846) != null) {
                                // A root of any type other than CoordinatorLayout makes this cast
                                // throw ClassCastException instead of the message below.
                                return ActivityReadRankBinding(
                                    view as CoordinatorLayout, appBar, imageView, recyclerView,
                                    toolbar, textView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The pageShow analytics event is logged each time initView runs, after the list, decoration
     * and listeners are attached.
     */
    override fun initView() {
        StatusBarUtils.adjustTopBar(binding.toolbar)
        StatusBarUtils.setLightStatusBar(this, true)
        binding.rvComicList.setupList(GalvoRaClickHandler(this, 1))
        binding.rvComicList.addItemDecoration(ListItemDecoration(1))
        binding.appBar.addOnOffsetChangedListener(GalvoRaOffsetListener(this))
        binding.ivBack.setOnClickListener(ActivityClickListener(12, this))
        Analytics.logEvent("pageShow", mapOf("topChartsPageShow" to "showSuccess"))
    }

    override fun loadData() {
        val model = viewModel
        model.launchRequest(
            request = GalvoRaLoader(model, null),
            onSuccess = LoadChartsAction(model, null),
            onError = GalvoRaErrorHandler(model, null)
        )
    }

    /**
     * Observing with the activity as lifecycle owner delivers updates only while it is at least
     * started, and drops the observer when it is destroyed.
     */
    override fun observeData() {
        val composite = viewModel.composite
        val target = ObserverTarget(13, this)
        composite.observe(this, LiveDataObserver(target))
    }
}
