/*
 * Logs an info message when the Facebook login is cancelled.
 */
package k7

import android.util.Log

val facebookLoginCancelCallback: () -> Unit = {
    Log.i("Permen_Comic", "facebook onLoginCancel")
}
