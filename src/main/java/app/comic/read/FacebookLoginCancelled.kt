/*
 * Logs at info level that a Facebook login was cancelled and does nothing else.
 */
package app.comic.read

import android.util.Log

object FacebookLoginCancelled : () -> Unit {
    override fun invoke() {
        Log.i("Permen_Comic", "facebook onLoginCancel")
    }
}
