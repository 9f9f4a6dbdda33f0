/*
 * Runs one of several deferred actions chosen by an integer kind on an untyped target, so one
 * Runnable class can be posted for many callers. The constructors store kind and target; run
 * switches on kind, casts target to the type that kind expects and acts on it: finishing a
 * refresh, dismissing toolbar menus, reporting dialog clicks through PageParams and Analytics,
 * invoking dialog callbacks, finishing an activity or starting VIP pages. Several kinds throw
 * instead of acting. A target of the wrong type fails with ClassCastException only when run, and
 * any kind outside 0 to 19 treats the target as a TaskRewardDialog.
 */
package actions

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import app.downgrade.Analytics
import params.PageParams
import android.content.Intent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.ui.svip.UpgradeSVipActivity
import com.dratedor.oversea.comic.view.dialog.CouponDialog
import com.dratedor.oversea.comic.view.dialog.CouponGoldDialog
import com.dratedor.oversea.comic.view.dialog.CouponSecondDialog
import com.dratedor.oversea.comic.view.dialog.ExitRetentionDialog
import com.dratedor.oversea.comic.view.dialog.GoldFirstChargeDialog
import com.dratedor.oversea.comic.view.dialog.ReleaseVerConDialog
import com.dratedor.oversea.comic.view.dialog.SVipChapterDialog
import com.dratedor.oversea.comic.view.dialog.SubscribeDialog
import com.dratedor.oversea.comic.view.dialog.SubscribeExpiredDialog
import com.dratedor.oversea.comic.view.dialog.TaskRewardDialog
import java.io.IOException

class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run; 0 to 19 have their own cases, every other value falls to the
     * TaskRewardDialog case.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped so one class serves all kinds; each branch casts it to the type that kind needs.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(session: Any?, target: Any?) {
        // This constructor always yields kind 7, whose branch throws NullPointerException, so such
        // an instance fails whenever it runs.
        kind = 7
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                throw UnsupportedOperationException("library internal (an activity task's state listener): no public API stands for it")
            }
            1 -> {
                throw UnsupportedOperationException("library internal (an RPC call's timeout): no public API stands for it")
            }
            2 -> {
                val t = target as SmartRefreshLayout
                // The timed-out refresh ends unsuccessful after 2 s. The layout's refresh listener,
                // which the library asks first, is a protected field with no public getter.
                t.finishRefresh(2000, false, false)
            }
            3 -> {
                throw UnsupportedOperationException("library internal (an auto-scroll fling step): no public API stands for it")
            }
            4 -> {
                throw UnsupportedOperationException("library internal (a client connection retry): no public API stands for it")
            }
            5 -> {
                throw UnsupportedOperationException("library internal (a sign-out disconnect log): no public API stands for it")
            }
            6 -> {
                throw UnsupportedOperationException("library internal (a message queue send): no public API stands for it")
            }
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                throw UnsupportedOperationException("library internal (a drawable state refresh): no public API stands for it")
            }
            // Closes any overflow or submenu popups the toolbar has open.
            9 -> {
                (target as Toolbar).dismissPopupMenus()
            }
            10 -> {
                throw UnsupportedOperationException("library internal (a panel state change): no public API stands for it")
            }
            11 -> {
                val icon=(target as CouponDialog).context
                // The click is reported before closeListener runs, whereas case 13 calls its
                // listener first and reports afterwards.
                val map = PageParams.build(icon,"context","firstCouponPageClick","getClick")
                Analytics.report("pageClick",map)
                (target as CouponDialog).closeListener?.invoke()
            }
            12 -> {
                target as CouponGoldDialog
            }
            13 -> {
                (target as CouponSecondDialog).closeListener?.invoke()
                val context=(target as CouponSecondDialog).context
                val map = PageParams.build(context,"context","secondCouponPageClick","getClick")
                Analytics.report("pageClick",map)
            }
            14 -> {
                var dialog = target as ExitRetentionDialog
                // The !! throws NullPointerException if the dialog holds no activity; otherwise
                // the whole host activity is finished, not just the dialog.
                dialog.activity!!.finish()
            }
            15 -> {
                val context=(target as GoldFirstChargeDialog).context
                val map = PageParams.build(context,"context","specialKoinWindowClick","payClick")
                Analytics.report("pageClick",map)
                // The dialog's own recharge info goes to onPayClick; if that callback is null,
                // only the analytics report is sent.
                val rechargeInfo = (target as GoldFirstChargeDialog).rechargeInfo
                (target as GoldFirstChargeDialog).onPayClick?.invoke(rechargeInfo)
            }
            16 -> {
                val context=(target as ReleaseVerConDialog).context
                val map = PageParams.build(context,"context","relievePageClick","more")
                Analytics.report("pageClick",map)
            }
            17 -> {
                val activity = (target as SVipChapterDialog).chapterContext
                // The SVIP chapter prompt's confirm opens the SVIP upgrade page (its SVIP packages).
                val intent = Intent(
                    (target as SVipChapterDialog).chapterContext,
                    UpgradeSVipActivity::class.java
                ).apply {
                    putExtra("from", "upSvipPage")
                }
                // The intent is started from chapterContext itself, so that context must be able
                // to start activities.
                activity.startActivity(intent)
            }
            18 -> {
                val context = (target as SubscribeDialog).context
                val map = PageParams.build(context, "context", "subPopPageClick", "affirm")
                // Unlike the other dialog cases, this one sends the same map through both
                // trackEvent and report.
                Analytics.trackEvent("pageClick", map)
                Analytics.report("pageClick", map)
                (target as SubscribeDialog).context.startActivity(
                    Intent(
                        (target as SubscribeDialog).context,
                        VipActivity::class.java
                    ).apply {
                        putExtra("from", "SubscribeExpiredDialog")
                    })
            }
            19 -> {
                val context= (target as SubscribeExpiredDialog).context
                val map = PageParams.build(context,"context","subExpirePageClick","affirm")
                Analytics.report("pageClick",map)
                (target as SubscribeExpiredDialog).context.startActivity(
                    Intent(
                        (target as SubscribeExpiredDialog).context,
                        VipActivity::class.java
                    ).apply {
                        // The "from" extra is how the VIP page tells where it was opened from.
                        putExtra("from", "SubscribeExpiredDialog")
                    })
            }
            else -> {
                (target as TaskRewardDialog).rewardData?.invoke()
            }
        }
    }
}
