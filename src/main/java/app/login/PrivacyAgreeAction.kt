package app.login

import B6.BaseEvent
import app.comic.task.LoginUtils
import org.greenrobot.eventbus.EventBus

/**
 * The confirm action of the login dialog's privacy tip (v0.DispatchAction's kind 2; that merged
 * class stays out of the build): stores that the user agreed, then posts the sign-in request for
 * the provider [target] names ("google" 102302, "facebook" 102303, anything else -1012).
 */
class PrivacyAgreeAction(val id: Int, val target: Any?) : () -> Any {
    override fun invoke(): Any {
        LoginUtils.storePreference(true, "s_app_is_agree_privacy_login")
        val code = when (target as String?) {
            "google" -> 102302
            "facebook" -> 102303
            else -> -1012
        }
        EventBus.getDefault().post(BaseEvent(code, null))
        return Unit
    }
}
