/*
 * A centered confirm/cancel prompt. Callers fill the public fields, and lemon reads them once to
 * build the binding and fill in the title, body and two buttons. Each required child view is
 * fetched by ID, and an absent one aborts with a NullPointerException naming that resource. The
 * body shows plain content when it is non-empty; otherwise a non-null richContent takes its place,
 * using a link-aware movement method. Both buttons get a CenterTipClickListener holding this
 * dialog, with 0 for confirm and 1 for cancel.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratedor.oversea.comic.databinding.CenterTipBinding
import callback.Action
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import w7.CenterTipClickListener
import movement.TextLinkMovement
import androidx.viewbinding.ViewBindings

class CenterTipDialog(context: Context) : CenterPopupView(context) {
    var title: String? = null
    var content: String? = null
    var richContent: CharSequence? = null // 支持富文本内容
    var confirmText: String? = null
    var cancelText: String? = null
    var showCancelButton = true // 是否显示取消按钮
    /** When false the confirm view is gone too: a prompt with no button (the forced update). */
    var showConfirmButton = true
    var touchDismissEnabled = true
    var confirmListener: Action? = null
    var cancelListener: Action? = null
    /** The names some screens set the two callbacks under. */
    var onConfirm: Action?
        get() = confirmListener
        set(value) { confirmListener = value }
    var onCancel: Action?
        get() = cancelListener
        set(value) { cancelListener = value }
    lateinit var binding: CenterTipBinding

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_dialog_center_tip
    }

    /**
     * Field values are copied into the views only here, so fields changed after this runs are not
     * reapplied.
     */
    override fun lemon() {
        val contentView = popupImplView
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )
        // The cast to ShapeTextView? turns a view of the wrong type into a ClassCastException,
        // while an absent view falls through to missingView.
        val tvCancel = ViewBindings.findChildViewById<View>(contentView, 2131231643) as ShapeTextView?
            ?: throw missingView(2131231643)
        val tvConfirm = ViewBindings.findChildViewById<View>(contentView, 2131231661) as ShapeTextView?
            ?: throw missingView(2131231661)
        val tvContent = ViewBindings.findChildViewById<View>(contentView, 2131231749) as TextView?
            ?: throw missingView(2131231749)
        val tvTitle = ViewBindings.findChildViewById<View>(contentView, 2131231776) as TextView?
            ?: throw missingView(2131231776)
        binding = CenterTipBinding(contentView as ConstraintLayout, tvCancel, tvConfirm, tvContent, tvTitle)
        // The title view is never hidden here; a null title just shows empty text. Plain content
        // alone decides the body's visibility, so with content empty and richContent null the body
        // is gone.
        tvTitle.text = title.orEmpty()
        (binding.tvContent as TextView).visibility =
            if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        (binding.tvContent as TextView).text = content.toString()
        (binding.tvCancel as ShapeTextView).visibility = if (showCancelButton) View.VISIBLE else View.GONE
        (binding.tvConfirm as ShapeTextView).visibility = if (showConfirmButton) View.VISIBLE else View.GONE
        // 处理富文本内容
        if (richContent != null && (content.isNullOrEmpty())) {
            // 启用TextView的movement method来支持点击事件
            if (TextLinkMovement.instance == null) {
                // The movement method is created on first need and stored on TextLinkMovement, so
                // later dialogs reuse the same instance.
                TextLinkMovement.instance = TextLinkMovement()
            }
            (binding.tvContent as TextView).movementMethod = TextLinkMovement.instance
            (binding.tvContent as TextView).text = richContent
            (binding.tvContent as TextView).visibility = View.VISIBLE
        }

        // A null or empty label keeps whatever text the layout gives the button; the cancel label
        // below follows the same rule.
        if (!confirmText.isNullOrEmpty()) {
            (binding.tvConfirm as ShapeTextView).text = confirmText
        }
        if (!cancelText.isNullOrEmpty()) {
            (binding.tvCancel as ShapeTextView).text = cancelText
        }
        (binding.tvConfirm as ShapeTextView).setOnClickListener(CenterTipClickListener(this, 0))
        (binding.tvCancel as ShapeTextView).setOnClickListener(CenterTipClickListener(this, 1))
    }
}
