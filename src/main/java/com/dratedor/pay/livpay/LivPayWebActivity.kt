/*
 * Hosts a web page in a WebView: the title and URL come from LivPayArgs, JavaScript is enabled,
 * and a PayWebViewClient (index 0) and a PayBridgeJava exposed as "android" are attached before
 * the URL loads. Pause, resume and destroy are passed on to the WebView, and finish starts a
 * PayEventTask coroutine on the default dispatcher.
 */
package com.dratedor.pay.livpay

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.dratedor.pay.R
import B6.CompatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.click.ClickDispatcher as CloseClickListener
import livpay.LivPayArgs
import app.click.WebViewSupplier as LivPayViews
import app.click.PayJsBridge as PayBridgeJava
import livpay.PayWebViewClient
import task.PayEventTask
import util.LazyValues

class LivPayWebActivity : BaseActivity() {

    /**
     * Title and URL come from LivPayArgs constants, not from lookups on this activity.
     */
    @JvmField
    val titleText = LazyValues.create(LivPayArgs.TITLE)
    @JvmField
    val url = LazyValues.create(LivPayArgs.URL)
    @JvmField
    val webView = LazyValues.create(LivPayViews(this, 1))

    @JvmField
    val resultLauncher = LazyValues.create(LivPayViews(this, 0))

    /**
     * Each call casts the lazily held value again; the lifecycle methods all reach the WebView
     * through here.
     */
    fun obtainWebView(): WebView {
        return webView.value as WebView
    }

    override fun finish() {
        // The activity is marked finishing first; PayEventTask(2, null) then runs on
        // Dispatchers.Default, off the main thread, in a fresh MainScope.
        super.finish()
        // launch the task that runs once the page is closed
        MainScope().launch(
            Dispatchers.Default,
            block = PayEventTask(2, null)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sui_activity_livpay)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = attributes
                CompatHelper.applyCutoutMode(layoutParams)
                attributes = layoutParams
            }
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Close listener index 0; the PayerMax screen uses index 1 with the same class.
        findViewById<ImageView>(R.id.sui_btn_close).setOnClickListener(CloseClickListener(0, this))
        findViewById<TextView>(R.id.tv_title).text = titleText.value as String?

        obtainWebView().settings.apply {
            javaScriptEnabled = true
        }
        // creates the lazily held launcher during onCreate
        val launcher = resultLauncher.value as androidx.activity.result.ActivityResultLauncher<*>
        obtainWebView().webViewClient = PayWebViewClient(this, 0)
        // The bridge is registered before loadUrl, so scripts on the first page load can already
        // call the "android" object.
        obtainWebView().addJavascriptInterface(PayBridgeJava(this), "android")
        // A null URL makes this non-null cast throw.
        obtainWebView().loadUrl(url.value as String)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView once the activity itself is destroyed.
        obtainWebView().destroy()
    }

    override fun onPause() {
        super.onPause()
        obtainWebView().onPause()
    }

    override fun onResume() {
        super.onResume()
        obtainWebView().onResume()
    }
}
