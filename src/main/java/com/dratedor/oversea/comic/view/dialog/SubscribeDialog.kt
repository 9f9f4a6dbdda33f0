/*
 * A centered subscription popup. tsugeru reports the page show through two Analytics calls, and
 * lemon binds the close button and the subscribe image, then, when subscribeInfo is set, loads its
 * icon into the image with Coil. Index 0 on the image and index 1 on close are passed to
 * SubscribeDialogClickListener. subscribeInfo is read only in lemon, so it has to be set before
 * that runs.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.databinding.SubscribeBinding
import w7.SubscribeDialogClickListener
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import androidx.viewbinding.ViewBindings as ViewLookup
import coil.Coil

class SubscribeDialog(context: Context) : CenterPopupView(context) {

    /**
     * The same params map goes to both trackEvent and track, so one show produces two calls.
     */
    override fun tsugeru() {
        super.tsugeru()
        val params = mapOf("subPopPageShow" to "showSuccess")
        Analytics.trackEvent("pageShow", params)
        Analytics.track("pageShow", params)
    }

    lateinit var binding: SubscribeBinding

    /**
     * When null, no image request is made and ivSubscribe keeps the layout's drawable.
     */
    var subscribeInfo: SubscribeInfo? = null

    override fun getImplLayoutId(): Int {
        return R.layout.subscribe
    }

    override fun lemon() {
        val implView = popupImplView
        // Finds every required view; on a miss, id names the one that is missing.
        var id = R.id.iv_close
        run bind@{
            val ivClose: ImageView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = R.id.iv_subscribe
            val ivSubscribe: ImageView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            binding = SubscribeBinding(implView as ShapeConstraintLayout, ivClose, ivSubscribe)

            // enqueue loads asynchronously into ivSubscribe; defaultpic_mb shows while loading and
            // also replaces a failed load.
            subscribeInfo?.also {
                val imageView = binding.ivSubscribe
                val icon = it.icon
                val imageLoader = Coil.imageLoader(imageView.context)
                val builder = ImageRequestBuilder(imageView.context)
                builder.data(icon)
                builder.target(imageView)
                builder.placeholder(R.mipmap.defaultpic_mb)
                builder.error(R.mipmap.defaultpic_mb)
                imageLoader.enqueue(builder.build())
            }

            // Tapping the image uses index 0, closing uses index 1.
            binding.ivSubscribe.setOnClickListener(SubscribeDialogClickListener(this, 0))
            binding.ivClose.setOnClickListener(SubscribeDialogClickListener(this, 1))
            return
        }
        // id still names the lookup that failed when the block was left early.
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
