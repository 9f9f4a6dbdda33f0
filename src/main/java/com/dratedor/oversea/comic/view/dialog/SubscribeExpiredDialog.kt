/*
 * A centered popup for an expired subscription. tsugeru logs a page-show event, and lemon binds
 * the close button and expired image into SubscribeExpiredBinding and attaches
 * SubscribeExpiredClickListener with index 0 for the image and 1 for close. A missing view ends
 * lemon with a NullPointerException naming its resource.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.SubscribeExpiredBinding
import w7.SubscribeExpiredClickListener
import androidx.viewbinding.ViewBindings

class SubscribeExpiredDialog(context: Context) : CenterPopupView(context) {

    /**
     * Runs super first, then logs one "pageShow" event with subExpirePageShow set to showSuccess.
     */
    override fun tsugeru() {
        super.tsugeru()
        Analytics.track("pageShow", mapOf("subExpirePageShow" to "showSuccess"))
    }

    /**
     * Assigned in lemon only after both lookups succeed.
     */
    lateinit var binding: SubscribeExpiredBinding

    override fun getImplLayoutId(): Int {
        return R.layout.subscribe_expired
    }

    override fun lemon() {
        val implView = popupImplView
        // Finds every required view; on a miss, id names the one that is missing.
        var id = R.id.iv_close
        run bind@{
            val ivClose: ImageView = ViewBindings.findChildViewById(implView, id) ?: return@bind
            id = R.id.iv_subscribe_expired
            val ivSubscribeExpired: ImageView = ViewBindings.findChildViewById(implView, id) ?: return@bind
            // The root must be a ShapeConstraintLayout, otherwise this cast throws
            // ClassCastException.
            binding = SubscribeExpiredBinding(implView as ShapeConstraintLayout, ivClose, ivSubscribeExpired)

            binding.ivSubscribeExpired.setOnClickListener(SubscribeExpiredClickListener(this, 0))
            binding.ivClose.setOnClickListener(SubscribeExpiredClickListener(this, 1))
            return
        }
        // Reached only after a failed lookup, with id pointing at the missing view.
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
