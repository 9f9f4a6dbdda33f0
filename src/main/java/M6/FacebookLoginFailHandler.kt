/*
 * Handles a login failure by logging the error text and showing it as a toast.
 */
package M6

import B5.ToastUtils
import android.util.Log

object FacebookLoginFailHandler : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e("Permen_Comic", "facebook onLoginFail: error = $error")
        ToastUtils.show(error)
    }
}
