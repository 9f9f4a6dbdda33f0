package tasks

import android.view.View

/**
 * tasks.DispatchRunnable's kind 4 (the rest of that class stays out of the build): enables the
 * view again, e.g. a submit button disabled against double clicks.
 */
class EnableViewTask(val kind: Int, val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
