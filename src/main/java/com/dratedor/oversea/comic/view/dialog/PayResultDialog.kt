/*
 * A bottom popup that reports a finished payment. lemon looks up the layout's views, wraps them in
 * PayResultBinding, attaches confirm and close listeners, then fills the message and icon from
 * payResult and feeds relatedItems to the recommendation list. Both properties are read only
 * inside lemon, so callers must set them before it runs, and later changes are not shown. A
 * missing required view makes lemon throw NullPointerException naming that view's resource.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.databinding.PayResultBinding
import com.drake.spannable.replaceSpan
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.BottomPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.PayResult
import app.common.DataStoreSetup
import w7.ItemBindingFunction
import w7.PayResultDialogClickListener as PayResultClickListener
import w7.RecommendListLambda
import com.drake.brv.utils.RecyclerUtils as RecyclerViewHelper
import androidx.viewbinding.ViewBindings as ViewLookup

class PayResultDialog(context: Context) : BottomPopupView(context) {

    /**
     * When null, the message and icon keep whatever the layout defines.
     */
    var payResult: PayResult? = null
    /**
     * Null or empty hides the related title; the same value is passed as is to the recycler's
     * submit.
     */
    var relatedItems: List<Any>? = null

    /**
     * Assigned only inside lemon after every lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PayResultBinding

    override fun getImplLayoutId(): Int {
        return R.layout.pay_result
    }

    override fun lemon() {
        val implView = popupImplView
        // Finds every required view; on a miss, id names the one that is missing.
        var id = R.id.iv_close
        // Each failed lookup leaves through return@bind to the throw below, with id still holding
        // the failed view; success leaves through the plain return at the end of the block.
        run bind@{
            val ivClose: ImageView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231192
            val ivIcon: ImageView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = R.id.rv_maybe_like
            val rvMaybeLike: RecyclerView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = R.id.tv_confirm
            val tvConfirm: ShapeTextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231713
            val tvMessage: TextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231735
            val tvRelatedTitle: TextView = ViewLookup.findChildViewById(implView, id) ?: return@bind
            id = 2131231776
            // This view is only checked for presence and is not kept in the binding, but its
            // absence still fails.
            if (ViewLookup.findChildViewById<TextView>(implView, id) == null) return@bind
            binding = PayResultBinding(
                implView as ShapeConstraintLayout, ivClose, ivIcon,
                rvMaybeLike, tvConfirm, tvMessage, tvRelatedTitle, 1
            )

            // The listener's second argument picks the action: 0 for confirm, 1 for close.
            tvConfirm.setOnClickListener(PayResultClickListener(this, 0))
            (binding.ivClose as ImageView).setOnClickListener(PayResultClickListener(this, 1))

            payResult?.also {
                // Type 2 with non-empty gold and type 1 with non-empty time are the only cases
                // handled; any other combination leaves message and icon untouched. Example: type
                // 2 and gold "100" formats purchased_went_to with "100", applies redColorSpan to
                // that text and shows the good icon.
                if (!it.gold.isNullOrEmpty() && it.type == 2) {
                    val highlight = String.format(DataStoreSetup.getStringOrEmpty(R.string.purchased_went_to), it.gold)
                    (binding.tvMessage as TextView).text =
                        highlight.replaceSpan(it.gold, false, ItemBindingFunction.redColorSpan)
                    (binding.ivIcon as ImageView).setImageResource(R.mipmap.good)
                } else if (!it.time.isNullOrEmpty() && it.type == 1) {
                    // The format arguments use the default locale, and the same time text is then
                    // passed to replaceSpan for redColorSpan2.
                    val highlight = String.format(DataStoreSetup.getStringOrEmpty(R.string.activate_read_free), it.time)
                    (binding.tvMessage as TextView).text =
                        highlight.replaceSpan(it.time, false, ItemBindingFunction.redColorSpan2)
                    (binding.ivIcon as ImageView).setImageResource(R.mipmap.coin_member)
                }
            }

            (binding.tvRelatedTitle as TextView).visibility = if (relatedItems.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            RecyclerViewHelper.bind(binding.rvMaybeLike as RecyclerView, RecommendListLambda.setupRecommendList)
                .submit(relatedItems)
            return
        }
        // getResourceName returns the full package:type/name form, so the message names the exact
        // missing view.
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
