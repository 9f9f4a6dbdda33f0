package actions

import rpc.RpcCall
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import app.downgrade.Analytics
import app.headers.ActivityTask
import app.holder.ViewStateHolder
import app.insets.ViewPoster
import params.PageParams
import jobs.TaskHolder
import android.content.Intent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.vip.VipActivity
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
import messages.Message
import scroll.FlingRunnable
import scroll.ScrollHelper
import connection.Connector
import connection.MessageBus
import connection.SessionHolder
import widgets.DrawableView
import panels.PanelController

/**
 * One Runnable type that switches on kind. The target must be the type cast for that kind, or run
 * throws ClassCastException.
 */
class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The session is ignored. Kind 7 always throws NullPointerException when run.
     */
    constructor(session: SessionHolder?, target: TaskHolder?) {
        kind = 7
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val t = target as ActivityTask
                val callback = t.listener as ActivityStateListener
                callback.onStateChanged()
            }
            1 -> {
                val t = target as RpcCall
                // Log only when fail returns true.
                val e = IOException("TIMEOUT")
                if (t.fail(e)) {
                    Log.w("Rpc", "No response")
                }
            }
            2 -> {
                val t = target as SmartRefreshLayout
                val fc = t.F
                if (fc != null) {
                    fc.onTimeout(t)
                } else {
                    t.misuzu(2000, false)
                }
            }
            3 -> {
                val t = target as FlingRunnable
                // Once running is false, nothing reposts this runnable, so the fling ends.
                if (t.running) {
                    val first = t.firstRun
                    t.firstRun = false
                    val runner = t.scroller
                    // The first run resets timing so the fling counts from this frame rather than
                    // from construction.
                    if (first) {
                        // restart the scroller timing
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        runner.startTime = now
                        // A stopTime of -1 keeps the deadline check below from ending the fling.
                        runner.stopTime = -1L
                        runner.lastTime = now
                        runner.stopValue = 0.5f
                    }
                    // Ends when the stop deadline plus duration has passed, or when advance
                    // returns false.
                    if (runner.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > runner.stopTime + runner.duration
                        || !t.advance() ) {
                        t.running = false
                    } else {
                        // ACTION_CANCEL is sent at most once per fling, so the view abandons the
                        // touch gesture in progress.
                        val doCancel = t.sendCancel
                        val v = t.view
                        if (doCancel) {
                            t.sendCancel = false
                            val now = SystemClock.uptimeMillis()
                            val times = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            v.onTouchEvent(times)
                            // Recycling returns the obtained event to the shared pool.
                            times.recycle()
                        }
                        // A lastTime of 0 means timing was never started, so no delta can be
                        // computed.
                        if (runner.lastTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val curTime = AnimationUtils.currentAnimationTimeMillis()
                        val ratio = runner.interpolate(curTime)
                        // This holds the milliseconds elapsed since the previous frame, not a
                        // direction.
                        val scrollDirection = curTime - runner.lastTime
                        runner.lastTime = curTime
                        // 4r - 4r² is 0 at r = 0 and r = 1 and peaks at 1 when r = 0.5. For
                        // example, r = 0.25 gives 0.75, and 16 ms with distanceFactor 2 scrolls 24
                        // px.
                        val newY = (scrollDirection * (ratio * 4.0f + -4.0f * ratio * ratio) * runner.distanceFactor).toInt()
                        ScrollHelper.scrollBy(t.scrollTarget, newY)
                        // Reposting makes each frame one run, until the checks above stop it.
                        ViewPoster.post(v, this)
                    }
                }
            }
            4 -> {
                val t = target as Connector
                t.retry()
            }
            5 -> {
                val t = target as ViewStateHolder
                val c = t.connector as Connector
                val logger = c.logger
                logger.log("${logger.javaClass.name} disconnecting because it was signed out.")
            }
            6 -> {
                val t = target as MessageBus
                t.queue.send(Message(4))
            }
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                val t = target as DrawableView
                t.pendingStateUpdate = null
                t.drawableStateChanged()
            }
            9 -> {
                val t = target as Toolbar
                val p = t.mMenuView
                if (p != null) {
                    val cb = p.realize
                    cb?.dismiss()
                }
            }
            10 -> {
                val t = target as PanelController
                t.setState(0)
            }
            11 -> {
                // The click is reported before the close listener runs.
                val icon=(target as CouponDialog).context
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
                // Throws NullPointerException if the dialog has no activity.
                dialog.activity!!.finish()
            }
            15 -> {
                val context=(target as GoldFirstChargeDialog).context
                val map = PageParams.build(context,"context","specialKoinWindowClick","payClick")
                Analytics.report("pageClick",map)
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
                val intent = Intent(
                    (target as SVipChapterDialog).chapterContext,
                    VipActivity::class.java
                ).apply {
                    putExtra("from", "upSvipPage")
                }
                activity.startActivity(intent)
            }
            18 -> {
                val context = (target as SubscribeDialog).context
                val map = PageParams.build(context, "context", "subPopPageClick", "affirm")
                // Only this kind reports to both EventTracker and Analytics.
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
            // Every kind outside 0 to 19 falls through and is treated as a TaskRewardDialog.
            19 -> {
                val context= (target as SubscribeExpiredDialog).context
                val map = PageParams.build(context,"context","subExpirePageClick","affirm")
                Analytics.report("pageClick",map)
                (target as SubscribeExpiredDialog).context.startActivity(
                    Intent(
                        (target as SubscribeExpiredDialog).context,
                        VipActivity::class.java
                    ).apply {
                        putExtra("from", "SubscribeExpiredDialog")
                    })
            }
            else -> {
                (target as TaskRewardDialog).rewardData?.invoke()
            }
        }
    }
}
