/*
 * A bottom popup whose lemon step looks up every view of dratedor_pop_charge_gold in a fixed
 * order, wraps them in a GoldDialogBinding, then attaches its listeners, a user-info observer and
 * the horizontal list's adapter. midori and tsugeru both work through that binding, so both depend
 * on lemon having finished first. The click listeners are shared classes, told apart by an integer
 * code passed along with the dialog. The gold tip text gets its highlight through goldSpans, a
 * thin wrapper over replaceSpan.
 */
package com.dratedor.oversea.comic.view.dialog

import extensions.setClickListener
import B8.MultiplexLambda
import state.AppState
import com.dratedor.oversea.comic.databinding.GoldDialogBinding
import app.common.DataStoreSetup
import I6.LiveDataObserver
import P8.ViewFinder
import com.drake.brv.utils.RecyclerUtils as RecyclerHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import c7.VipZoneSpacingDecoration as SpacingItemDecoration
import com.drake.spannable.replaceSpan
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.core.BottomPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView
import v8.GoldObserver
import w7.GoldDialogClickListener
import w7.GroupClickListener
import w7.ItemBindingFunction

/**
 * Bottom popup built from dratedor_pop_charge_gold; lemon binds its views once, and tsugeru hides
 * hintView each time it runs.
 */
class GoldDialog : BottomPopupView {

    /**
     * Assigned only after every lookup in lemon succeeds; reading it earlier throws the lateinit
     * access exception instead of giving null.
     */
    lateinit var binding: GoldDialogBinding

    constructor(context: Context) : super(context)

    override fun lemon() {
        val implView = popupImplView
        // id always holds the view being looked up, so after a break it names the one that was
        // missing.
        var id = 2131230909
        // Look up every view of the layout; the first missing one ends in the exception below
        do {
            // Each result is cast to a nullable type: null breaks out to the error below, while a
            // view of the wrong type throws ClassCastException right here.
            val contentLayout = ViewFinder.findChildView(implView, id) as ShapeConstraintLayout? ?: break
            id = 2131231054
            val firstGroup = ViewFinder.findChildView(implView, id) as Group? ?: break
            id = 2131231057
            val secondGroup = ViewFinder.findChildView(implView, id) as Group? ?: break
            id = 2131231064
            val thirdGroup = ViewFinder.findChildView(implView, id) as Group? ?: break
            id = 2131231143
            val iconView = ViewFinder.findChildView(implView, id) as ImageView? ?: break
            id = 2131231156
            val ivClose = ViewFinder.findChildView(implView, id) as ImageView? ?: break
            id = 2131231168
            // The result is discarded, but the lookup still breaks on null, so the layout must
            // keep this view even though the binding does not take it.
            ViewFinder.findChildView(implView, id) as ImageView? ?: break
            id = 2131231436
            val rvGoldPoyItemList = ViewFinder.findChildView(implView, id) as HorizontalRecyclerView? ?: break
            id = 2131231558
            ViewFinder.findChildView(implView, id) as ShapeView? ?: break
            id = 2131231635
            ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231644
            val firstTextView = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231681
            ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231682
            val firstShapeTextView = ViewFinder.findChildView(implView, id) as ShapeTextView? ?: break
            id = 2131231684
            ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231685
            val secondTextView = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231686
            val thirdTextView = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231687
            val fourthTextView = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231688
            ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231689
            ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231715
            val fifthTextView = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231730
            val secondShapeTextView = ViewFinder.findChildView(implView, id) as ShapeTextView? ?: break
            id = 2131231776
            val sixthTextView = ViewFinder.findChildView(implView, id) as TextView? ?: break
            id = 2131231780
            val thirdShapeTextView = ViewFinder.findChildView(implView, id) as ShapeTextView? ?: break
            id = 2131231833
            ViewFinder.findChildView(implView, id) as View? ?: break

            // The arguments are positional, so their order must match GoldDialogBinding's
            // constructor; the root is the popup's own view cast to ConstraintLayout.
            binding = GoldDialogBinding(
                implView as ConstraintLayout,
                contentLayout,
                firstGroup,
                secondGroup,
                thirdGroup,
                iconView,
                ivClose,
                rvGoldPoyItemList,
                firstTextView,
                firstShapeTextView,
                secondTextView,
                thirdTextView,
                fourthTextView,
                fifthTextView,
                secondShapeTextView,
                sixthTextView,
                thirdShapeTextView
            )
            // The observer is tied to this popup as its lifecycle owner; GoldObserver gets the
            // code 2 and the dialog.
            AppState.userInfo.observe(this as LifecycleOwner, LiveDataObserver(GoldObserver(2, this)))
            // GroupClickListener uses code 0 for groupGoGoldPage and 1 for groupAutoBuy;
            // GoldDialogClickListener below uses 0 to 3 for ivClose, tvUnlockUseGold, tvPay and
            // tvGoVip.
            binding.groupGoGoldPage.setClickListener(GroupClickListener(this, 0))
            binding.groupAutoBuy.setClickListener(GroupClickListener(this, 1))
            binding.ivClose.setOnClickListener(GoldDialogClickListener(this, 0))
            binding.tvUnlockUseGold.setOnClickListener(GoldDialogClickListener(this, 1))
            binding.tvPay.setOnClickListener(GoldDialogClickListener(this, 2))
            binding.tvGoVip.setOnClickListener(GoldDialogClickListener(this, 3))
            // With no item animator, list changes are drawn at once, without RecyclerView's
            // default change animations.
            binding.rvGoldPoyItemList.itemAnimator = null
            // The adapter's setup comes from MultiplexLambda with code 16. The spacing decoration
            // is added here on each run, so running lemon again would stack a second one.
            RecyclerHelper.setupAdapter(binding.rvGoldPoyItemList, MultiplexLambda(16, this))
            binding.rvGoldPoyItemList.addItemDecoration(SpacingItemDecoration(2))
            return
        } while (false)
        // Reached only through a break, with id naming the first view not found.
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun midori() {
        super.midori()
        // goldText is formatted into the sentence and also passed on its own, so z0_2.weldenor gets
        // both the full text and the part inside it.
        val goldText = String.format(DataStoreSetup.getStringOrEmpty(2131755304), "null")
        binding.tvGoldTip.text = goldSpans(
            String.format(DataStoreSetup.getStringOrEmpty(2131755306), goldText),
            goldText,
            false,
            ItemBindingFunction.redBoldSpans,
            6
        )
        binding.tvValue.text = "null"
        RecyclerHelper.setModels(binding.rvGoldPoyItemList, null)
        throw NullPointerException()
    }

    /**
     * Adds nothing to the parent's behaviour.
     */
    override fun tazusawaru() {
        super.tazusawaru()
    }

    override fun tsugeru() {
        super.tsugeru()
        // Runs after super.tsugeru and needs lemon to have set binding.
        binding.hintView.visibility = View.GONE
    }

    /**
     * Every id looked up in lemon must exist in this layout, or lemon throws.
     */
    override fun getImplLayoutId(): Int = R.layout.dratedor_pop_charge_gold

}

/** replaceSpan as the build calls it: text, the part to mark, ignoreCase, the spans, the defaults mask. */
private fun goldSpans(text: CharSequence, oldValue: String, ignoreCase: Boolean, replacement: (Any?) -> Any?, mask: Int): CharSequence =
    text.replaceSpan(oldValue, ignoreCase, replacement)
