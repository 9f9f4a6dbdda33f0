package floatview

import android.app.Activity
import android.view.View
import app.click.ClickDispatcher
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * The VIP float on the home screen (tag "vipUpFloatView"). [show] picks its text: 1 invites a
 * user without VIP to open it, 2 asks to renew an expired VIP, 3 warns that VIP runs out soon.
 * Tapping it opens the VIP screen; the close icon takes it off the screen.
 */
class VipFloatView(val activity: Activity) : IFxViewLifecycle {

    val context get() = activity

    private var type = 1
    private var text: android.widget.TextView? = null

    init {
        val builder = AppHelper.builder()
        builder.setActivity(activity)
        builder.setTag("vipUpFloatView")
        builder.layoutId = R.layout.view_vip_float
        builder.setGravity(FxGravity.RIGHT_OR_BOTTOM)
        builder.edgeEnabled = true
        builder.animationEnabled = true
        builder.lifecycle = this
        builder.addActivity(MainActivity::class.java)
        FloatingX.install(builder.build())
    }

    override fun onViewCreated(view: View) {
        text = view.findViewById(R.id.tv_vip_float)
        bind()
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { FloatingX.configs["vipUpFloatView"]?.hide() }
        view.setOnClickListener(ClickDispatcher(26, this))
    }

    fun show(type: Int) {
        this.type = type
        bind()
        FloatingX.get("vipUpFloatView").show(activity)
    }

    private fun bind() {
        text?.setText(
            when (type) {
                2 -> R.string.vip_float_expired
                3 -> R.string.vip_float_expiring
                else -> R.string.vip_float_open
            }
        )
    }
}
