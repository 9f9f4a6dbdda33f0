package callback

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.svip.UpgradeSVipActivity
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import state.AppState

// The SVIP upgrade page's pieces.

/** Kind 0: back; 1: upgrade now. */
class ActionClickListener(val activity: UpgradeSVipActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.finish() else activity.upgrade()
    }
}

/**
 * A link in the terms text, shown as label: code 1 the user agreement, 3 the privacy policy, 4 the feedback
 * page.
 */
class LinkSpan(val label: String, val activity: UpgradeSVipActivity, val code: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = when (code) {
            1 -> Intent(activity, WebViewActivity::class.java)
                .putExtra("link", "https://api.reader.example/UserAgreement(Indonesian).html").putExtra("title", label)
            3 -> Intent(activity, WebViewActivity::class.java)
                .putExtra("link", "https://api.reader.example/PrivacyPolicy(Indonesian).html").putExtra("title", label)
            else -> Intent(activity, FeedbackActivity::class.java)
        }
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0xFF4EA3FC.toInt()
        ds.isUnderlineText = false
    }
}

/** Kind 0: the signed-in user changed; 1: the page's pay operation (its packages or a purchase) changed. */
class UpgradeObserver(val activity: UpgradeSVipActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) activity.onUserChanged(value as User?) else activity.onOperation(value)
    }
}

/** The user's VIP level as the server has it now: the signed-in user is loaded again (the user stays signed in). */
suspend fun UpgradeSVipActivity.loadVipState() {
    if (AppState.user != null) users.refreshUser()
}

/** The user's own data as the user view model hands it on. */
suspend fun UpgradeSVipActivity.loadUserInfo() {
    users.userInfo.collect { onUserChanged(it) }
}

/** The server's answers to verified purchases made on this page. */
suspend fun UpgradeSVipActivity.loadPayInfo() {
    pays.payResultFlow.collect { onPayResult(it) }
}
