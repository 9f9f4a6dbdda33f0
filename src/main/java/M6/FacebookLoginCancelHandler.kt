/*
 * Logs a login-cancel message at info level and does nothing else.
 */
package M6

import android.util.Log

object FacebookLoginCancelHandler : () -> Unit {
    override fun invoke() {
        Log.i("Permen_Comic", "facebook onLoginCancel")
    }
}
