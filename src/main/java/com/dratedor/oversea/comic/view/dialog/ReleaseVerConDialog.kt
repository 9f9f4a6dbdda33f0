/*
 * A centered popup that lists releaseItems in a RecyclerView. lemon binds the close button,
 * recycler and tvToSee and, only if releaseItems already holds entries, sets the prefetch count
 * and attaches ReleaseItemBinder. tsugeru logs a page-show event and submits the list, again only
 * when it is non-empty, and mio posts a BaseEvent with code 1090 to the default EventBus. Items
 * therefore have to be added before lemon runs for the list to have a binder.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus as EventCenter
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import B6.BaseEvent as EventMessage
import w7.ReleaseVerSetupLambda as ReleaseItemBinder
import w7.ReleaseVerConClickListener
import com.drake.brv.utils.RecyclerUtils as RecyclerViewHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import com.dratedor.oversea.comic.databinding.ReleaseVerConBinding

class ReleaseVerConDialog(context: MainActivity) : CenterPopupView(context) {

    /**
     * The reference is fixed but the contents are mutable; callers fill it, and its size becomes
     * the prefetch count.
     */
    val releaseItems: ArrayList<Any> = ArrayList()

    /**
     * Reads binding, so it relies on lemon having already assigned it; otherwise the lateinit
     * access throws.
     */
    override fun tsugeru() {
        super.tsugeru()
        Analytics.track("pageShow", mapOf("relievePageShow" to "showSuccess"))

        // An empty list skips the submit, leaving the recycler with no data.
        if (releaseItems.isNotEmpty()) {
            RecyclerViewHelper.submitList(binding.rvReleaseVerCon as RecyclerView, releaseItems)
        }
    }

    /**
     * After super.mio, posts code 1090 with an empty string to the default EventBus, delivered to
     * whichever subscribers are registered.
     */
    override fun mio() {
        super.mio()
        EventCenter.getDefault().post(EventMessage(1090, ""))
    }

    lateinit var binding: ReleaseVerConBinding

    override fun getImplLayoutId(): Int {
        return R.layout.release_ver_con
    }

    override fun lemon() {
        val implView = popupImplView
        // Finds every required view; on a miss, id names the one that is missing.
        var id = R.id.iv_close
        run bind@{
            val ivClose: ImageView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = R.id.rv_release_ver_con
            val rvReleaseVerCon: RecyclerView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231639
            if (ViewLookup.findChildViewById<ShapeView>(implView, id) == null) return@bind
            id = 2131231777
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            id = R.id.tv_to_see
            val tvToSee: ShapeTextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            binding = ReleaseVerConBinding(implView as ConstraintLayout, ivClose, rvReleaseVerCon, tvToSee, 5)

            // Example: with 3 items the prefetch count becomes 3 and ReleaseItemBinder(this) is
            // bound; with 0 items neither call is made.
            if (releaseItems.isNotEmpty()) {
                val recyclerView = binding.rvReleaseVerCon as RecyclerView
                RecyclerViewHelper.setPrefetchCount(recyclerView, releaseItems.size)
                RecyclerViewHelper.bind(recyclerView, ReleaseItemBinder(this))
            }

            (binding.tvToSee as ShapeTextView).setOnClickListener(ReleaseVerConClickListener(this, 0))
            (binding.ivClose as ImageView).setOnClickListener(ReleaseVerConClickListener(this, 1))
            return
        }
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
