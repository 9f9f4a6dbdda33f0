package weldenor

import android.view.View
import app.click.ClickDispatcher
import com.petterp.floatingx.listener.IFxViewLifecycle

/**
 * The float windows' view callbacks, by kind. Kind 13, the reader's float ball (GalvoRaHelper's
 * activity constructor): a tap on the ball opens the top-charts page (ClickDispatcher kind 24).
 */
class LifecycleCallbacks(val kind: Int, val target: Any) : IFxViewLifecycle {
    override fun onViewCreated(view: View) {
        if (kind == 13) view.setOnClickListener(ClickDispatcher(24, target))
    }
}
