package weldenor

import android.app.Activity
import android.content.Context
import android.view.View
import app.click.ClickDispatcher
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * The reader's float ball (FloatingX tag "GalvoRaFloatView", shown on ReadActivity only): a tap
 * opens the top-charts page (ClickDispatcher kind 24). This is the activity constructor of the
 * merged helper GalvoRaHelper (weldenor/GalvoRaHelper.kt, library branches, stays out of the
 * build); its other constructors are library internals.
 */
class GalvoRaHelper(val activity: Activity) : IFxViewLifecycle {

    val context: Context get() = activity

    init {
        val builder = AppHelper.newBuilder()
        builder.setContext(activity)
        builder.setTag("GalvoRaFloatView")
        builder.layoutId = R.layout.view_galvo_ra_float
        builder.setGravity(FxGravity.RIGHT_OR_CENTER)
        builder.edgeSnap = true
        builder.animationEnabled = true
        builder.viewLifecycle = this
        // With touch off the ball is not dragged; taps still reach its view.
        builder.touchEnabled = false
        builder.addWhiteClasses(ReadActivity::class.java)
        FloatingX.install(builder.build())
    }

    override fun onViewCreated(view: View) {
        view.setOnClickListener(ClickDispatcher(24, this))
    }
}
