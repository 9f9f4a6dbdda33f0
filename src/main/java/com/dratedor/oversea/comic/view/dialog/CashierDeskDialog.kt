/*
 * Bottom sheet that lists payment methods. setCashierDeskList splits the items into a first-screen
 * list and the rest. lemon binds the views, feeds the first list to the RecyclerView, and shows
 * the see-more group only when other items exist. tsugeru logs a page-show analytics event. lemon
 * reads both lists once while binding, so they need to be filled before the popup builds its
 * views.
 */
package com.dratedor.oversea.comic.view.dialog

import com.dratedor.oversea.comic.databinding.DialogCashierDeskBinding as CashierDeskBinding
import app.click.ClickDispatcher
import app.common.DataStoreSetup
import app.downgrade.Analytics

import B6.BaseActivity

import extensions.setClickListener

import B8.MultiplexLambda

import listener.OnResultListener

import com.drake.brv.utils.RecyclerUtils as kana_2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.core.BottomPopupView
import com.dratedor.oversea.comic.model.CashierDeskItem

import w7.CashierDeskClickListener as DeskClickListener

class CashierDeskDialog(context: BaseActivity<*>) : BottomPopupView(context) {
    /**
     * Filled only by setCashierDeskList and handed to the list adapter in lemon.
     */
    private val firstScreenItems: ArrayList<CashierDeskItem> = ArrayList()
    val otherItems: ArrayList<CashierDeskItem> = ArrayList()
    var payListener: OnResultListener? = null
    lateinit var binding: CashierDeskBinding


    /**
     * Items whose isFirstScreenDisplay is exactly 1 go to the first screen and every other value
     * goes to otherItems, each keeping input order; flags [1, 0, 1, 2] put items 0 and 2 first and
     * items 1 and 3 in otherItems. Both lists are cleared first, so each call replaces the content
     * instead of appending, and an empty input leaves both lists empty.
     */
    fun setCashierDeskList(list: List<CashierDeskItem>) {
        val onScreenList = list.filter { it.isFirstScreenDisplay == 1 }.toMutableList()
        val offScreenList = list.filter { it.isFirstScreenDisplay != 1 }.toMutableList()
        firstScreenItems.clear()
        otherItems.clear()
        firstScreenItems.addAll(onScreenList)
        otherItems.addAll(offScreenList)
    }

    fun setOnPayListener(onPayListener: OnResultListener) {
        payListener = onPayListener
    }

    override fun getImplLayoutId(): Int {
        return 2131427422
    }

    override fun lemon() {
        val popupImplView = popupImplView
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view error.
        val layout = popupImplView as ConstraintLayout
        // Fourteen ids are checked in order, with the same id tracking as in BindEmailDialog; five
        // of those views are checked only for presence and are not kept in the binding.
        var id = 2131231063
        run bind@{
            val firstGroup = ViewBindings.findChildViewById<Group>(popupImplView, id) ?: return@bind
            id = 2131231068
            val secondGroup = ViewBindings.findChildViewById<Group>(popupImplView, id) ?: return@bind
            id = 2131231141
            ViewBindings.findChildViewById<ImageView>(popupImplView, id) ?: return@bind
            id = 2131231157
            val imageView = ViewBindings.findChildViewById<ImageView>(popupImplView, id) ?: return@bind
            id = 2131231427
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(popupImplView, id) ?: return@bind
            id = 2131231722
            ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231723
            val textView = ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231728
            ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231730
            val shapeTextView = ViewBindings.findChildViewById<ShapeTextView>(popupImplView, id) ?: return@bind
            id = 2131231731
            val secondTextView = ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231732
            val thirdTextView = ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231733
            ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231734
            val fourthTextView = ViewBindings.findChildViewById<TextView>(popupImplView, id) ?: return@bind
            id = 2131231823
            ViewBindings.findChildViewById<ShapeView>(popupImplView, id) ?: return@bind
            binding = CashierDeskBinding(
                layout, firstGroup, secondGroup, imageView, recyclerView,
                textView, shapeTextView, secondTextView, thirdTextView, fourthTextView
            )
            // 第一屏支付方式
            val firsScreenAdapter = kana_2.e(
                binding.rvCashierDesk,
                MultiplexLambda(15, this)
            )
            firsScreenAdapter.yukari(firstScreenItems)
            // miyako is called with index 0 only when the list has at least one item, so that
            // index exists.
            if (firstScreenItems.isNotEmpty()) {
                kana_2.bindingAdapter(binding.rvCashierDesk).miyako(0, true)
            }
            // One listener class serves pay, feedback and close, and the second argument, 0, 1 or
            // 2, tells the three apart.
            binding.tvPay.setOnClickListener(DeskClickListener(this, 0))
            binding.tvTitle.text = DataStoreSetup.getStringOrEmpty(2131755115)
            // The visibility is decided once here from otherItems; later calls to
            // setCashierDeskList do not change it.
            binding.groupSeeMoreMethod.visibility = if (otherItems.isEmpty()) View.GONE else View.VISIBLE
            binding.groupSeeMoreMethod.setClickListener(ClickDispatcher(19, this))
            binding.tvNoPayMethodFeedback.setOnClickListener(DeskClickListener(this, 1))
            binding.ivCloseCashierDesk.setOnClickListener(DeskClickListener(this, 2))
            return
        }
        // 缺少必需的子视图时按生成的绑定代码抛出异常
        val resourceName = popupImplView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun tsugeru() {
        super.tsugeru()
        // The event carries a single fixed key and value.
        val data = mapOf("deskPageShow" to "showSuccess")
        Analytics.logEvent("pageShow", data)
    }


}
