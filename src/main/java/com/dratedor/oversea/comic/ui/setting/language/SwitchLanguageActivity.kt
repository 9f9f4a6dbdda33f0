/*
 * Builds a language picker: createBinding inflates the layout, checks that six child views exist
 * and wraps four of them in a ShapeListBinding, or throws with the name of the first one missing.
 * initViews then adjusts the top bar and status bar, fills the recycler with four SwitchLanguage
 * rows through yukari, and passes the row index of AppState.language to miyako. The rows must be
 * set before miyako runs, so the index points at a row that exists. The confirm button gets a
 * ThrottledClickListener and is then made non-clickable.
 */
package com.dratedor.oversea.comic.ui.setting.language

import com.drake.brv.utils.e
import com.drake.brv.utils.bindingAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ShapeListBinding
import B8.MultiplexLambda
import com.hjq.shape.layout.ShapeRecyclerView
import com.hjq.shape.view.ShapeTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import B6.BaseActivity
import app.common.ThrottledClickListener as ClickListener
import state.AppState
import utils.StatusBarUtils
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class SwitchLanguageActivity : BaseActivity<ShapeListBinding>() {

    override fun createBinding(): ShapeListBinding {
        // Inflated with no parent; the root is later cast to ConstraintLayout, so a different root
        // type throws ClassCastException rather than the missing-view error.
        val view = layoutInflater.inflate(2131427386, null, false)
        // Every required child must exist; the id of the first missing one is reported
        var id = 2131231145
        // The ImageView here and the TextView checked further down only have to exist; they are
        // not passed to the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131231145) != null) {
            id = 2131231409
            if (ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131231409) != null) {
                id = 2131231446
                val rvSwitchLanguage = ViewBindings.findChildViewById<ShapeRecyclerView>(view, 2131231446)
                if (rvSwitchLanguage != null) {
                    id = 2131231753
                    val tvSwitchLanguageConfirm = ViewBindings.findChildViewById<ShapeTextView>(view, 2131231753)
                    if (tvSwitchLanguageConfirm != null) {
                        id = 2131231776
                        if (ViewBindings.findChildViewById<TextView>(view, 2131231776) != null) {
                            id = 2131231855
                            val viewTopBar = ViewBindings.findChildViewById<View>(view, 2131231855)
                            if (viewTopBar != null) {
                                return ShapeListBinding(
                                    view as ConstraintLayout,
                                    rvSwitchLanguage,
                                    tvSwitchLanguageConfirm,
                                    viewTopBar
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        StatusBarUtils.adjustTopBar(binding<ShapeListBinding>().viewTopBar)
        StatusBarUtils.setLightMode(this, true)

        val list = ArrayList<SwitchLanguage>()
        // The code strings must match the branches of the when below, and the list order must
        // match its indices, or the wrong row is passed to miyako.
        list.add(SwitchLanguage("English", "en", false))
        list.add(SwitchLanguage("Bahasa Indonesia", "in", false))
        list.add(SwitchLanguage("Português", "pt", false))
        list.add(SwitchLanguage("简体中文", "zh-CN", false))

        binding<ShapeListBinding>().rvSwitchLanguage.e(MultiplexLambda(10, this)).yukari(list)

        // Row of the current app language, English when unknown
        val index = when (AppState.language) {
            "en" -> 0
            "in" -> 1
            "pt" -> 2
            "zh-CN" -> 3
            else -> 0
        }
        
        // For example, AppState.language "pt" gives index 2, the Português row, and an unlisted
        // code such as "fr" falls back to 0, English.
        binding<ShapeListBinding>().rvSwitchLanguage.bindingAdapter.miyako(index, true)


        binding<ShapeListBinding>().tvSwitchLanguageConfirm.setOnClickListener(ClickListener(10, this))

        // This must come after setOnClickListener, because Android's setOnClickListener makes the
        // view clickable again.
        binding<ShapeListBinding>().tvSwitchLanguageConfirm.isClickable = false

    }


}
