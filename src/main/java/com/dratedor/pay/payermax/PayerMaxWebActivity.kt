/*
 * Hosts a web payment page much like LivPayWebActivity, sharing its layout, argument keys, client
 * class and close listener class, but with index 1 and with PayerMaxBridge exposed as "android".
 * It also turns on DOM storage, fixes text zoom and uses a wide viewport. openExternal sends a URL
 * out as a VIEW intent, pinned to one store package when that package can handle it, and falls
 * back to openInBrowser, which ignores empty URLs.
 */
package com.dratedor.pay.payermax

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import livpay.PayWebViewClient
import livpay.LivPayArgs as PayerMaxArgs
import payermax.PayerMaxBridge
import payermax.PayerMaxViews
import task.PayEventTask
import util.LazyValues

class PayerMaxWebActivity : BaseActivity() {

    @JvmField
    val titleText = LazyValues.create(PayerMaxArgs.TITLE)
    @JvmField
    val url = LazyValues.create(PayerMaxArgs.URL)
    @JvmField
    val webView = LazyValues.create(PayerMaxViews(this, 1))
    @JvmField
    val resultLauncher = LazyValues.create(PayerMaxViews(this, 0))

    /**
     * Starts with http and https; it is public and mutable, so other code can read or change it.
     */
    @JvmField
    val allowedSchemes = mutableListOf<String>("http", "https")

    fun obtainWebView(): WebView {
        return webView.value as WebView
    }

    override fun finish() {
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
        findViewById<ImageView>(R.id.sui_btn_close).setOnClickListener(CloseClickListener(1, this))
        findViewById<TextView>(R.id.tv_title).text = titleText.value as String?

        obtainWebView().settings.apply {
            javaScriptEnabled = true
            // DOM storage serves pages that use web storage; text zoom 100 keeps page text at its
            // own size whatever the system font scale; a wide viewport follows the page's viewport
            // meta tag.
            domStorageEnabled = true
            setTextZoom(100)
            useWideViewPort = true
        }
        // creates the lazily held launcher during onCreate
        val launcher = resultLauncher.value as androidx.activity.result.ActivityResultLauncher<*>
        obtainWebView().webViewClient = PayWebViewClient(this, 1)
        // The bridge is added before loadUrl so that the first page load can use it.
        obtainWebView().addJavascriptInterface(PayerMaxBridge(this), "android")
        obtainWebView().loadUrl(url.value as String)
    }

    override fun onDestroy() {
        super.onDestroy()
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

    fun openInBrowser(url: String?) {
        // TextUtils.isEmpty is true for both null and "", so either does nothing.
        if (!TextUtils.isEmpty(url)) {
            try {
                val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK starts the handler in its own task; a failure such as no app handling
                // the URI is printed and swallowed.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent1)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    companion object {

        // Opens the url externally, preferring the Play Store app when it can handle it.
        @JvmStatic
        fun openExternal(context: PayerMaxWebActivity, url: String?) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // MATCH_DEFAULT_ONLY lists the activities able to take the intent; the loop stops
                // at the first one from the store package and pins the intent to it. For example,
                // [browser, store] pins the store, and [browser] leaves the choice to the system.
                val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (info in list) {
                    if (info.activityInfo.packageName == "com.android.vending") {
                        intent.setPackage("com.android.vending")
                        break
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    context.openInBrowser(url)
                } catch (ex1: Exception) {
                    ex1.printStackTrace()
                }
            }
        }
    }
}
