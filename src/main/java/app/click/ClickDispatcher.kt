/*
 * Handles clicks for many screens with one listener: kind selects a branch in onClick, and target
 * is cast to the type that branch expects. Most branches close an activity, cancel a dialog, or
 * open an activity with a "from" extra that tells it where the click came from. Other branches
 * toggle edit or collect modes, reverse a chapter list, extend a payment list, or animate a
 * switch. Any kind not matched, including 26 and above, falls to the VipFloatHolder branch.
 * Pairing a kind with a target of a different type throws ClassCastException at that cast.
 */
package app.click

import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.action.ActionDispatcher
import com.dratedor.oversea.comic.databinding.BookshelfBinding
import V6.HistoryCollectBlock
import W6.CollectFragment
import app.common.DataStoreSetup
import floatview.CouponFloatView as CouponWindow
import app.downgrade.Analytics
import android.app.Dialog as CancelableDialog
import app.holder.ViewStateHolder
import O6.HomeFragment
import B6.BaseEvent as TabEditEvent
import weldenor.GalvoRaHelper
import app.state.ActivityStateListener
import floatview.VipFloatView as VipFloatHolder
import floatview.CouponSecondFloatView as SecondCouponWindow

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.CatalogDialog
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import com.dratedor.oversea.comic.view.custom.CustomSwitchView
import com.dratedor.oversea.comic.view.custom.SlideVideoView
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.dratedor.oversea.comic.view.dialog.CouponGoldDialog
import com.dratedor.oversea.comic.view.dialog.ExitRetentionDialog
import com.dratedor.pay.livpay.LivPayWebActivity
import com.dratedor.pay.payermax.PayerMaxWebActivity
import com.dratedor.pay.brareza.BrareZaWebActivity

import app.binding.FragmentTabsBinding

import com.drake.brv.utils.RecyclerUtils as kana_2

/**
 * kind and target must be chosen together at construction, because onClick decides only by kind
 * how target is cast.
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val p = target as LivPayWebActivity
                p.finish()
            }

            1 -> {
                val p = target as PayerMaxWebActivity
                p.finish()
            }

            // cancel rather than dismiss, so any cancel listener set on the dialog runs before it
            // closes.
            2 -> {
                val p = target as CancelableDialog
                p.cancel()
            }

            3 -> {
                val p = target as BrareZaWebActivity
                p.finish()
            }

            4 -> {
                val t = target as FeedbackActivity
                t.finish()
            }

            5 -> {
                val t = target as ActivityStateListener
                t.injectIfNeeded()
            }
            6 -> {
                val t = target as HomeFragment
                val intent = Intent(t.requireContext(), RankingActivity::class.java)
                intent.putExtra("from", "homePage")
                t.startActivity(intent)
            }
            // The mode is flipped first, so the label and the posted event both carry the new
            // mode; on entering collect mode the label shows R.string.collect_cancel.
            7 -> {
                val g = target as HistoryCollectBlock
                g.collectMode = !g.collectMode
                (g.binding!! as FragmentTabsBinding).actionText.text = DataStoreSetup.getStringOrEmpty(if (g.collectMode) R.string.collect_cancel else R.string.edit)
                // currentTab 1 posts code 1024 and currentTab 2 posts code 1026; any other tab
                // only gets its label updated.
                when (g.currentTab - 1) {
                    0 ->{
                        org.greenrobot.eventbus.EventBus.getDefault().post(TabEditEvent(1024, g.collectMode))
                    }
                    1 ->{
                        org.greenrobot.eventbus.EventBus.getDefault().post(TabEditEvent(1026, g.collectMode))
                    }
                }
            }
            // The flag and the adapter call always get the same new value: false becomes true and
            // tamako(true) is called, true becomes false and tamako(false) is called.
            8 -> {
                val t = target as CollectFragment
                if (!t.pendingRefresh) {
                    t.pendingRefresh = true
                    t.collectAdapter.tamako(true)
                } else {
                    t.pendingRefresh = false
                    t.collectAdapter.tamako(false)
                }
            }
            9 -> {
                val t = target as SeeMoreActivity
                t.finish()
            }
            10 -> {
                val t = target as RankingActivity
                t.finish()
            }
            11 -> {
                val t = target as CatalogDialog
                // reversed() returns a new list, so the order flips on each click; null chapters
                // stay null, and a missing binding or list skips the adapter update.
                t.chapters = t.chapters?.reversed()
                val adapter = (t.binding?.rvComicCatalog as RecyclerView?)?.let { kana_2.bindingAdapter(it) }
                adapter?.yukari(t.chapters)
            }
            12 -> {
                val t = target as GalvoRaActivity
                t.finish()
            }
            13 -> {
                val t = target as SettingActivity
                t.finish()
            }
            14 -> {
                val t = target as TaskCenterActivity
                t.finish()
            }
            15 -> {
                val t = target as VipActivity
                // With no pending order the back action goes to the billing helper; when an order
                // is pending the activity is closed directly.
                if (t.pendingOrder == null) {
                    t.billingHelper.handleBack()
                } else {
                    t.finish()
                }
            }
            16 -> {
                val t = target as WebViewActivity
                t.finish()
            }
            17 -> {
                val t = target as CustomSwitchView
                // Clicks made while an animation runs are ignored.
                if (!t.animating) {
                    t.setChecked(!t.checked)
                    // The running animator is cancelled before new values are set; if animator is
                    // null, only the checked state flips.
                    t.animator?.cancel()
                    // checked is read after setChecked, so it is the new state: turning on moves
                    // the thumb from centerX to checkedThumbX with progress going from 0 to 1, and
                    // turning off runs both in reverse.
                    val checked = t.checked
                    val thumbHolder = PropertyValuesHolder.ofFloat(
                        "values",
                        if (checked) t.centerX else t.checkedThumbX,
                        if (checked) t.checkedThumbX else t.centerX
                    )
                    val progressHolder = PropertyValuesHolder.ofFloat(
                        "progress",
                        if (checked) 0f else 1f,
                        if (checked) 1f else 0f
                    )
                    t.animator?.setValues(thumbHolder, progressHolder)
                    t.animator?.start()
                }
            }
            18 -> {
                val t = target as SlideVideoView
                t.controlWrapper.togglePlay()
            }
            19 -> {
                val t = target as CashierDeskDialog
                (t.binding.rvCashierDesk as RecyclerView).let {
                    kana_2.addModels(it, t.otherItems)
                }
                (t.binding.groupSeeMoreMethod as Group).visibility = View.GONE
                (t.binding.groupCashier as Group).visibility = View.VISIBLE
            }
            20 -> {
                val t = target as CouponGoldDialog
                t.kakusu()
            }
            21 -> {
                val t = target as ExitRetentionDialog
                Analytics.logEvent("pageClick", mapOf("retainPageClick" to "readComicClick"))
                // The click is logged before an ActionDispatcher of kind 6 wrapping the same
                // dialog is handed to shiori.
                t.shiori(ActionDispatcher(6, t))
            }
            22 -> {
                // Kinds 22 and 23 differ only in the target type and the "from" extra, which tells
                // VipActivity which coupon window was used.
                val t = target as CouponWindow
                val p = (t.activity as Activity)
                val intent = Intent((t.activity as Activity), VipActivity::class.java)
                intent.putExtra("from", "firstCouponWindow")
                p.startActivity(intent)
            }
            23 -> {
                val t = target as SecondCouponWindow
                val p = (t.activity as Activity)
                val intent = Intent((t.activity as Activity), VipActivity::class.java)
                intent.putExtra("from", "secondCouponWindow")
                p.startActivity(intent)
            }
            24 -> {
                // Opens the ranking screen with "from" set to readFloatView.
                val t = target as GalvoRaHelper
                val p = (t.activity as Activity)
                val intent = Intent((t.activity as Activity), GalvoRaActivity::class.java)
                intent.putExtra("from", "readFloatView")
                p.startActivity(intent)
            }
            25 -> {
                val t = target as ViewStateHolder
                Analytics.logEvent("pageClick", mapOf("subFloatPageClick" to "enter"))
                val p = (t.activity as Activity)
                val intent = Intent((t.activity as Activity), VipActivity::class.java)
                intent.putExtra("from", "subFloatPage")
                p.startActivity(intent)
            }
            else -> {
                // t.from is cast to String twice, for the analytics event and for the extra, so a
                // non-String value throws before any activity starts.
                val t = target as VipFloatHolder
                Analytics.logEvent("pageClick", mapOf("floatClick" to t.from as String))
                val p = (t.activity as Activity)
                val intent = Intent((t.activity as Activity), VipActivity::class.java)
                intent.putExtra("from", t.from as String)
                p.startActivity(intent)
            }
        }
    }
}
