/*
 * Writes one info log entry for a cancelled Facebook login and does nothing else.
 */
package vip

import android.util.Log

object FacebookCancelLogger : () -> Unit {
	override fun invoke() {
		Log.i("Permen_Comic", "facebook onLoginCancel")
	}
}
