package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

class LoginResultCollector(
    private val activity: ReadActivity,
) {
    /**
     * Unlike the pay collectors, this uses collect, so each login result is handled to completion,
     * in order.
     */
    suspend fun collect() {
        val flow = activity.userViewModel.loginResult

        // A shared flow never completes, so this call never returns
        flow.collect(LoginResultHandler(activity))
    }
}
