/*
 * A no-argument callback that only logs a Facebook login cancel; the shared instance is created
 * with arity zero.
 */
package L6

import android.util.Log
import kotlin.jvm.internal.Lambda

class FacebookCancelCallback(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
        Log.i("Permen_Comic", "facebook onLoginCancel")
    }

    companion object {
        @JvmField
        val instance = FacebookCancelCallback(0)
    }
}
