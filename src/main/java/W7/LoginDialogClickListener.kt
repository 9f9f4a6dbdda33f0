/*
 * Handles the two sign-in buttons of a LoginDialog. Type 0 and any other type differ only in the
 * event code they post and the label they pass to showAgreementTip. When the agreement is
 * accepted, an event goes to the default EventBus; otherwise the tip is shown. weldenor runs in
 * every case.
 */
package w7

import android.view.View
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import B6.BaseEvent as BusEvent
import kotlin.jvm.internal.Ref

class LoginDialogClickListener(val hasAgree: Ref.BooleanRef, val dialog: LoginDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // hasAgree is a shared mutable box, so each click reads its current value rather
                // than the value held when the listener was built.
                if (hasAgree.element) {
                    EventDispatcher.getDefault().post(BusEvent(102302, null))
                } else {
                    dialog.showAgreementTip("google")
                }
                dialog.weldenor()
            }
            else -> {
                if (hasAgree.element) {
                    EventDispatcher.getDefault().post(BusEvent(102303, null))
                } else {
                    dialog.showAgreementTip("facebook")
                }
                dialog.weldenor()
            }
        }
    }
}
