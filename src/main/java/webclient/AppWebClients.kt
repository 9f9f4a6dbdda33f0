package webclient

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Client of the app's web screens: every link a page opens loads in the same WebView. [kind]
 * names the screen (0: the plain web page screen).
 */
class AppWebViewClient(val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}

/** Chrome client of the app's web screens (progress, titles and dialogs as the WebView's defaults). */
class AppWebChromeClient : WebChromeClient()
