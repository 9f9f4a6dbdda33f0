/*
 * Wraps a WebView so its load calls can be made from any thread: off the main looper each call is
 * posted to a handler, and on the main looper the WebView is called directly. The one-argument
 * loadUrl first finds the extra headers for the url's origin in cookies.originHeaders, creating
 * and storing an empty map on first use, then goes through the two-argument form. loadUrl posts
 * through the shared MainThread.handler, while loadData and loadDataWithBaseURL post through this
 * instance's handler, which must be set and bound to the main looper for them to run there.
 */
package app.webview;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.collection.IndexedMap;
import app.collection.SimpleMap;
import app.storage.SharedStore;
import app.worker.TaskRunnable;

import java.util.Map;
import java.util.Objects;

public final class WebViewDelegate implements UrlLoader {

     public WebView webView;
     public Handler handler;
     public SharedStore cookies;

    @Override
    public void loadUrl(String url) {
        // 以 scheme://authority 为键取出该来源的附加请求头
        String origin = "";
        // An empty or null url is used as its own key, and a url that fails to parse or lacks a
        // scheme or authority falls back to the empty key; path, query and fragment are dropped,
        // so all pages of one origin share a header map.
        if (TextUtils.isEmpty(url)) {
            origin = url;
        } else {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Throwable e) {
                e.printStackTrace();
                uri = null;
            }
            if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                origin = uri.getScheme() + "://" + uri.getAuthority();
            }
        }
        SimpleMap headersByOrigin = (IndexedMap) this.cookies.originHeaders;
        Map additionalHttpHeaders;
        // A stored null value is treated like a missing key and replaced with a new empty map,
        // which later loads of the same origin then reuse.
        if (headersByOrigin.getOrDefault(origin, null) == null) {
            additionalHttpHeaders = new IndexedMap(0, 0);
            headersByOrigin.put(origin, additionalHttpHeaders);
        } else {
            additionalHttpHeaders = (Map) headersByOrigin.getOrDefault(origin, null);
        }
        this.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {

        // Off the main thread the call is wrapped with this delegate, url and headers in a
        // TaskRunnable and posted to a main-looper handler that is created lazily and shared
        // through MainThread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskRunnable tTR = new TaskRunnable(this,url,additionalHttpHeaders,2);
            if (MainThread.handler == null) {
                MainThread.handler = new Handler(Looper.getMainLooper());
            }
            MainThread.handler.post(tTR);
        } else {
            Objects.toString(additionalHttpHeaders);
            String tag = WebLog.TAG;
            // Null or empty headers use the one-argument WebView.loadUrl, so the per-origin map
            // created above adds nothing until entries are put into it.
            if (additionalHttpHeaders != null && !additionalHttpHeaders.isEmpty()) {
                webView.loadUrl(url, additionalHttpHeaders);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void loadData(final String data, final String mimeType, final String encoding) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(new DeferredCall(this, data, mimeType, encoding, 0));
        } else {
            this.webView.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding, final String historyUrl) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(new LoadDataWithBaseUrlTask(this, baseUrl, data, mimeType, encoding, historyUrl));
        } else {
            this.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }
}
