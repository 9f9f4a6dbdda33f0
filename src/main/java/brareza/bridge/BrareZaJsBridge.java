package brareza.bridge;

import android.webkit.JavascriptInterface;

import com.dratedor.pay.brareza.BrareZaWebActivity;

/**
 * Exposed to page JavaScript. Such methods run on a WebView thread, not the main thread.
 */
public final class BrareZaJsBridge {
    public final BrareZaWebActivity activity;

    public BrareZaJsBridge(BrareZaWebActivity brareZaWebActivity) {
        this.activity = brareZaWebActivity;
    }

    // Called from the page's JavaScript to close the activity
    @JavascriptInterface
    public final void finish(int i) {
        // The int argument is ignored, so any value finishes the activity.
        this.activity.finish();
    }
}
