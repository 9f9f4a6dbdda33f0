// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): hosts a WebView in the given parent (or as the
// activity's content), with the clients and JavaScript interfaces the caller adds, loads a URL, and
// follows the activity's pause/resume/destroy. The project's web screens reach AgentWeb only through
// its inlined builder internals (E5.* in WebViewActivity), which name none of these members yet;
// this is the work those internals stand for, written from what WebViewActivity sets on them.
package com.just.agentweb

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

class AgentWeb private constructor(val activity: Activity, val webView: WebView, val parentLayout: FrameLayout) {

    /** Adds named objects to the page as JavaScript interfaces. */
    inner class JsInterfaceHolder {
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder = apply { webView.addJavascriptInterface(obj, name) }
        fun addJavaObjects(objects: Map<String, Any>): JsInterfaceHolder = apply { objects.forEach { (k, v) -> addJavaObject(k, v) } }
    }

    /** Pauses, resumes and tears down the WebView with its activity. */
    inner class WebLifeCycle {
        /** The WebView this lifecycle drives (the name the project reads it under). */
        val misuzu: WebView get() = webView
        fun onPause() { webView.onPause(); webView.pauseTimers() }
        fun onResume() { webView.onResume(); webView.resumeTimers() }
        fun onDestroy() {
            webView.resumeTimers()
            webView.loadUrl("about:blank")
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    val jsInterfaceHolder = JsInterfaceHolder()
    val webLifeCycle = WebLifeCycle()
    /** webLifeCycle under the name the project's web screen reads it by. */
    val yuu: WebLifeCycle get() = webLifeCycle

    fun getWebCreator(): AgentWeb = this
    fun go(url: String?): AgentWeb = apply { webView.loadUrl(url ?: "") }
    /** Goes back in the page history; false when there is none. */
    fun back(): Boolean = if (webView.canGoBack()) { webView.goBack(); true } else false

    class AgentBuilder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var webViewClient: WebViewClient? = null
        private var chromeClient: WebChromeClient? = null
        private val jsObjects = LinkedHashMap<String, Any>()

        fun setAgentWebParent(parent: ViewGroup?, params: ViewGroup.LayoutParams?) = apply { this.parent = parent; this.params = params }
        fun useDefaultIndicator(color: Int = 0) = this
        fun closeIndicator() = this
        fun setWebViewClient(client: WebViewClient?) = apply { webViewClient = client }
        fun setWebChromeClient(client: WebChromeClient?) = apply { chromeClient = client }
        fun addJavascriptInterface(name: String, obj: Any) = apply { jsObjects[name] = obj }

        /**
         * The layout to show in place of a page whose main frame failed, and the id in it that
         * reloads (-1: none). Kept with the page; this stand-in does not watch for load failures.
         */
        fun setMainFrameErrorView(layoutRes: Int, clickViewId: Int) = apply { errorLayout = layoutRes; errorClickId = clickViewId }
        private var errorLayout = 0
        private var errorClickId = -1

        fun createAgentWeb(): PreAgentWeb {
            val layout = FrameLayout(activity)
            val webView = WebView(activity)
            @Suppress("SetJavaScriptEnabled")
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webViewClient?.let { webView.webViewClient = it }
            chromeClient?.let { webView.webChromeClient = it }
            layout.addView(webView, FrameLayout.LayoutParams(-1, -1))
            val p = parent
            if (p == null) activity.setContentView(layout) else p.addView(layout, params ?: ViewGroup.LayoutParams(-1, -1))
            val agent = AgentWeb(activity, webView, layout)
            agent.jsInterfaceHolder.addJavaObjects(jsObjects)
            return PreAgentWeb(agent)
        }
    }

    class PreAgentWeb internal constructor(private val agent: AgentWeb) {
        fun ready(): PreAgentWeb = this
        fun go(url: String?): AgentWeb = agent.go(url)
    }

    companion object {
        @JvmStatic fun with(activity: Activity): AgentBuilder = AgentBuilder(activity)
    }
}
