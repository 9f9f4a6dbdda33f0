package floatview

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.holder.ViewStateHolder
import callbacks.Wrapper
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * The coupon float on the home and reader screens: installs a FloatingX float under [tag] that
 * shows the time left on the user's coupon and counts it down. The caller shows it through
 * FloatingX.get(tag).show(activity) once a coupon with time left arrives; [dismiss] (or its close
 * icon) hides it.
 */
open class CouponFloatView @JvmOverloads constructor(
    val activity: Activity,
    val tag: String = "CouponFloatView",
) : IFxViewLifecycle {

    val context: Context get() = activity

    private var countdownText: TextView? = null

    /** This float's countdown, kept in [CouponTimers] so the home screen can pause and resume it. */
    open var timer: CouponCountdown?
        get() = CouponTimers.couponTimer
        set(value) { CouponTimers.couponTimer = value }

    init {
        val builder = AppHelper.builder()
        builder.setActivity(activity)
        builder.setTag(tag)
        builder.layoutId = R.layout.view_coupon_float
        builder.setGravity(FxGravity.RIGHT_OR_CENTER)
        builder.edgeEnabled = true
        builder.animationEnabled = true
        builder.lifecycle = this
        builder.addActivity(MainActivity::class.java)
        builder.addActivity(ReadActivity::class.java)
        FloatingX.install(builder.build())
    }

    override fun onViewCreated(view: View) {
        countdownText = view.findViewById(R.id.tv_coupon_countdown)
        bindClicks(view)
        show(timer?.remainingMillis ?: 0L)
    }

    /** The close icon and a tap on the content (the VIP screen), as callbacks.Wrapper's kind 10 sets them. */
    open fun bindClicks(view: View) = Wrapper(10, this).initView(view)

    /** Starts counting down from [millis], replacing any countdown already running. */
    fun startCountdown(millis: Long) {
        timer?.cancel()
        val countdown = CouponCountdown { left -> show(left) }
        timer = countdown
        countdown.start(millis)
    }

    fun setRemainTime(millis: Long) = startCountdown(millis)

    /** Stops the countdown and takes the float off the screen. */
    fun dismiss() {
        timer?.cancel()
        FloatingX.configs[tag]?.hide()
    }

    fun close() = dismiss()

    private fun show(millis: Long) {
        val seconds = millis / 1000
        countdownText?.text = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        // A countdown that has run out leaves nothing to offer.
        if (millis <= 0L && timer?.state == CouponCountdown.FINISHED) FloatingX.configs[tag]?.hide()
    }
}

/** The float of the user's second coupon, with its own countdown. */
class CouponSecondFloatView(activity: Activity) : CouponFloatView(activity, "CouponSecondFloatView") {
    /** The close icon and a tap on the content (the VIP screen), as app.holder.ViewStateHolder's bindView sets them. */
    override fun bindClicks(view: View) = ViewStateHolder(this).bindView(view)

    override var timer: CouponCountdown?
        get() = CouponTimers.secondCouponTimer
        set(value) { CouponTimers.secondCouponTimer = value }
}
