/*
 * A centered popup that logs a page-show event when tsugeru runs and, in lemon, confirms that nine
 * views exist before building ReadCollectBinding from only the cancel and confirm buttons. Each of
 * those two buttons gets a ReadCollectClickListener carrying this dialog and an index.
 * collectModel and cancelModel are public nullable Action holders for callers to set. A missing
 * view stops lemon with a NullPointerException naming that view's resource.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import callback.Action
import com.dratedor.oversea.comic.databinding.ReadCollectBinding
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import w7.ReadCollectClickListener
import androidx.viewbinding.ViewBindings as ViewLookup

class ReadCollectDialog(context: Context) : CenterPopupView(context) {

    var collectModel: Action? = null
    var cancelModel: Action? = null

    /**
     * super.tsugeru runs first; each call logs one "pageShow" event with collectTipPageShow set to
     * showSuccess.
     */
    override fun tsugeru() {
        super.tsugeru()
        Analytics.track("pageShow", mapOf("collectTipPageShow" to "showSuccess"))
    }

    /**
     * Set only when all nine lookups succeed; it keeps references to tvCancel and tvConfirm only.
     */
    lateinit var binding: ReadCollectBinding

    override fun getImplLayoutId(): Int {
        return R.layout.read_collect
    }

    override fun lemon() {
        val implView = popupImplView
        // Finds every required view; on a miss, id names the one that is missing.
        var id = 2131230855
        run bind@{
            // Seven of the nine lookups are presence checks only; their views are not stored
            // anywhere.
            if (ViewLookup.findChildViewById<ImageView>(implView, id) == null) return@bind
            id = 2131230908
            if (ViewLookup.findChildViewById<ShapeConstraintLayout>(implView, id) == null) return@bind
            id = 2131231069
            if (ViewLookup.findChildViewById<Group>(implView, id) == null) return@bind
            id = 2131231213
            if (ViewLookup.findChildViewById<ImageView>(implView, id) == null) return@bind
            id = R.id.tv_cancel
            val tvCancel: ShapeTextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = R.id.tv_confirm
            val tvConfirm: ShapeTextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231752
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            id = 2131231776
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            id = 2131231795
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            // The root is cast to ConstraintLayout, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            binding = ReadCollectBinding(implView as ConstraintLayout, tvCancel, tvConfirm)

            // The two listeners differ only by index, 0 for confirm and 1 for tvCancel, so keep
            // that mapping in step with ReadCollectClickListener.
            tvConfirm.setOnClickListener(ReadCollectClickListener(this, 0))
            (binding.tvCancel as ShapeTextView).setOnClickListener(ReadCollectClickListener(this, 1))
            return
        }
        // Reached only through return@bind, so id names the first view that was not found.
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

}
