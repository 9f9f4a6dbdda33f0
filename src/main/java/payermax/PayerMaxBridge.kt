package payermax

import android.webkit.JavascriptInterface
import com.dratedor.pay.payermax.PayerMaxWebActivity

/** Exposed to the PayerMax page's JavaScript as "android"; runs on a WebView thread. */
class PayerMaxBridge(private val activity: PayerMaxWebActivity) {
    /** The page closes itself; the argument is not used. */
    @JavascriptInterface
    fun finish(code: Int) {
        activity.finish()
    }
}
