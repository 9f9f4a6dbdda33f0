/*
 * A centered popup that shows fixed content and closes when its confirm button is tapped. lemon
 * requires five child views to exist and throws a NullPointerException naming the first missing
 * one; otherwise it wires the confirm button to dismiss. mio posts the same event code 1056 as
 * NextDayGoldGetDialog but with true, and tsugeru reports a pageShow analytics event with a
 * single-entry map. The class keeps no fields, so these methods share no state.
 */
package com.dratedor.oversea.comic.view.dialog

import B6.BaseEvent as EventMessage
import androidx.viewbinding.ViewBindings as ViewUtils
import app.downgrade.Analytics
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.databinding.LayoutBinding
import org.greenrobot.eventbus.EventBus

class NextDayGoldTipDialog(context: Activity) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return 2131427434
    }

    override fun lemon() {
        val root = popupImplView
        // Id of the first required view that is missing, reported in the exception below
        var missingId = 2131231176
        // missingId is set before each lookup, so when a lookup fails it already holds that view's
        // id; if all five views are found, the method returns before the throw.
        if (ViewUtils.findChildViewById<ImageView>(root, 2131231176) != null) {
            missingId = 2131231694
            val tvGoldTipConfirm: View? = ViewUtils.findChildViewById<ShapeTextView>(root, 2131231694)
            if (tvGoldTipConfirm != null) {
                missingId = 2131231695
                if (ViewUtils.findChildViewById<TextView>(root, 2131231695) != null) {
                    missingId = 2131231696
                    if (ViewUtils.findChildViewById<TextView>(root, 2131231696) != null) {
                        missingId = 2131231697
                        if (ViewUtils.findChildViewById<TextView>(root, 2131231697) != null) {
                            LayoutBinding(3, root as ShapeConstraintLayout, tvGoldTipConfirm)
                            tvGoldTipConfirm.setOnClickListener { dismiss() }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the numeric id into a readable
        // name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun mio() {
        super.mio()
        // The value true here, against false in NextDayGoldGetDialog.mio, is the only difference
        // between the two posted events.
        EventBus.getDefault().post(EventMessage(1056, true))

    }

    override fun tsugeru() {
        super.tsugeru()
        val params = mapOf("extDayGoldDeliveryShow" to "tipPopShow")
        Analytics.report("pageShow", params)
    }
}
