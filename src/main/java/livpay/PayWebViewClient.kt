package livpay

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dratedor.pay.payermax.PayerMaxWebActivity

/**
 * Kind 0 (LivPay) keeps every link in the page. Kind 1 (PayerMax) opens links whose scheme the
 * page does not allow (wallet and store apps) outside, through PayerMaxWebActivity.openExternal.
 */
class PayWebViewClient(private val activity: Activity, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val page = activity as? PayerMaxWebActivity
        if (kind == 0 || page == null) return false
        val url = request.url
        if (url.scheme in page.allowedSchemes) return false
        PayerMaxWebActivity.openExternal(page, url.toString())
        return true
    }

}
