/*
 * Centred popup for entering an email address. lemon looks up the popup's child views, builds the
 * binding and wires the input watcher and the action button, and midori then fills in the label
 * text. binding is lateinit and assigned only in lemon, so midori needs lemon to have run first.
 */
package com.dratedor.oversea.comic.view.dialog

import app.common.ThrottledClickListener as ActionClickListener
import app.common.DataStoreSetup

import android.content.Context
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView

import listener.OnResultListener

import com.dratedor.oversea.comic.databinding.PopupViewBinding

import B7.FormTextWatcher as InputTextWatcher

/**
 * 绑定邮箱
 */
class BindEmailDialog(context: Context) : CenterPopupView(context) {
    lateinit var binding: PopupViewBinding
    var listener: OnResultListener? = null
    var bindPending = false

    override fun getImplLayoutId(): Int {
        return 2131427421
    }

    override fun midori() {
        super.midori()
        // The first string is used as a format pattern and is filled with the second.
        binding.labelView.text = String.format(
            DataStoreSetup.getStringOrEmpty(2131755255),
            DataStoreSetup.getStringOrEmpty(2131755333)
        )

    }

    override fun lemon() {
        val popupImplView = popupImplView
        // id is moved to each view's id before that view is looked up, so when a lookup fails, id
        // still names the missing view for the exception at the end.
        var id = 2131231022
        run bind@{
            val etBindEmail = ViewBindings.findChildViewById<ShapeEditText>(popupImplView, id) ?: return@bind
            id = 2131231640
            val tvConfirm = ViewBindings.findChildViewById<ShapeTextView>(popupImplView, id) ?: return@bind
            id = 2131231641
            val tvLabel = ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231642
            // This view is checked only for presence and is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            binding = PopupViewBinding(popupImplView as ShapeConstraintLayout, etBindEmail, tvConfirm, tvLabel, 2)
            etBindEmail.addTextChangedListener(InputTextWatcher(6, this))
            binding.actionView.setOnClickListener(ActionClickListener(11, this))
            return
        }
        // 缺少必需的子视图时按生成的绑定代码抛出异常
        val resourceName = popupImplView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
