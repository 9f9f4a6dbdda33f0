package livpay

import android.app.Activity
import android.webkit.JavascriptInterface

/** Exposed to the pay page's JavaScript as "android"; runs on a WebView thread. */
class PayBridgeJava(private val activity: Activity) {
    /** The page closes itself; the argument is not used. */
    @JavascriptInterface
    fun finish(code: Int) {
        activity.finish()
    }
}
