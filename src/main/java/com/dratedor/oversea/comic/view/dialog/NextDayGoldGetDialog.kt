/*
 * A centered popup that displays goldAmount inside a formatted string resource and closes when its
 * confirm button is tapped. lemon checks that four child views exist, builds the binding and wires
 * the confirm button to dismiss. midori reads that binding, so lemon must have run before it or
 * the lateinit property throws. mio posts event code 1056 with false on the default EventBus, and
 * tsugeru reports a pageShow analytics event.
 */
package com.dratedor.oversea.comic.view.dialog

import B6.BaseEvent as EventMessage
import params.PageParams
import com.dratedor.oversea.comic.databinding.DialogNextDayGoldGetBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

class NextDayGoldGetDialog(context: Context) : CenterPopupView(context) {

    lateinit var binding: DialogNextDayGoldGetBinding
    /**
     * midori formats whatever value is held when it runs, so it shows 0 if the caller never
     * assigns it.
     */
    var goldAmount: Int = 0
    override fun getImplLayoutId(): Int {
        return 2131427433
    }

    override fun lemon() {
        val root = popupImplView
        // Id of the first required view that is missing, reported in the exception below
        var missingId = 2131231171
        // missingId is advanced only after the previous view is found, so a failure names the
        // first absent view; e.g. with the first two views present and the confirm view absent,
        // the message uses 2131231691.
        if (ViewUtils.findChildViewById<ImageView>(root, 2131231171) != null) {
            missingId = 2131231690
            val tvGoldGetNumber = ViewUtils.findChildViewById<TextView>(root, 2131231690)
            if (tvGoldGetNumber != null) {
                missingId = 2131231691
                val tvGoldGetConfirm = ViewUtils.findChildViewById<ShapeTextView>(root, 2131231691)
                if (tvGoldGetConfirm != null) {
                    missingId = 2131231692
                    if (ViewUtils.findChildViewById<TextView>(root, 2131231692) != null) {
                        // The binding keeps only the number and confirm views; the other two
                        // lookups just check that the views are there.
                        binding = DialogNextDayGoldGetBinding(root as ShapeConstraintLayout, tvGoldGetNumber, tvGoldGetConfirm)
                        tvGoldGetConfirm.setOnClickListener { dismiss() }
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun midori() {
        super.midori()
        // Depends on lemon having set binding; goldAmount fills the placeholder in the format
        // string.
        binding.tvGoldGetNumber.text = String.format(context.getString(2131755188), goldAmount)
    }

    override fun mio() {
        super.mio()
        EventBus.getDefault().post(EventMessage(1056, false))
    }

    override fun tsugeru() {
        super.tsugeru()
        val params = PageParams.build(context, "context", "extDayGoldDeliveryShow", "getPopShow")
        Analytics.report("pageShow", params)
    }
}
