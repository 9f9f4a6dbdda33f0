package B5

import android.widget.Toast
import app.collections.ActivityTracker

/**
 * Short toasts shown on the last resumed activity; with no activity running the message is dropped.
 */
object ToastUtils {
    @JvmStatic
    fun show(msg: CharSequence?) {
        val context = ActivityTracker.currentActivity?.get() ?: return
        Toast.makeText(context, msg ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)

    /** A string that holds something (neither null nor empty); callers check an id with it before handing it on. */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrEmpty()
}
