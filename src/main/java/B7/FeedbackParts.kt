package B7

import android.view.View
import app.common.getStringOrEmpty
import B5.ToastUtils
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.pay.feedback.FeedbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Kind 4: enables the view again (the feedback submit button, a second after a submit). */
class ViewRunnable(val kind: Int, val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}

/**
 * Sends the feedback form (around/feedback): the chosen option's type goes in front of the text. On success
 * the page goes on to the feedback result page; a failure is told and the form stays.
 */
class SubmitFeedbackTask(val type: Int, val content: String, val activity: FeedbackActivity, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sent = runCatching {
            RetrofitClient.apiService.feedback("[$type] $content", "").apiData()
        }.isSuccess
        withContext(Dispatchers.Main) {
            if (sent) FeedbackSuccessNavigator(activity, null).invoke(scope, null)
            else ToastUtils.show(getStringOrEmpty(com.dratedor.oversea.comic.R.string.failed))
        }
    }
}
