/*
 * JavaScript bridge that a page calls with a JSON array of event objects. Each event with a
 * non-empty name notifies every registered EventListener through onWebEvent. Events are handled in
 * array order, and the first event whose params.page_path is about:blank stops the batch. A parse
 * or listener failure is caught and logged, which also ends processing of the events that remain.
 */
package T1;

import app.downgrade.EventListener;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;
import logging.LoggerManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeReportBridge {

    public NativeReportBridge() {
    }

    
    /**
     * The annotation is required for WebView to expose this method to page scripts.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        Logger logger = LoggerManager.getInstance();
        String logMessage = androidx.activity.tanaka_2.mio("WebViewJsUtil postMessage to native: ", message);
        Object[] logArgs = new Object[0];
        ((LoggerManager) logger).log(0, WebViewJsUtil.LOG_TAG, logMessage, logArgs);

        try {
            // Expects an array such as [{"event":"click","params":{"page_path":"/home"}}]. A JSON
            // object or any non-array text throws, and control goes straight to the catch.
            JSONArray events = new JSONArray(message);

            for(int i = 0; i < events.length(); ++i) {
                JSONObject event = events.getJSONObject(i);
                String eventName = event.optString("event");
                event.optString("local_time_ms");
                event.optInt("is_bav");

                JSONObject params = event.optJSONObject("params");
                String pagePath;
                // A missing params object counts as an empty page path, so the event is still
                // dispatched if it has a name.
                if (params != null) {
                    pagePath = params.optString("page_path");
                } else {
                    pagePath = "";
                }

                if ("about:blank".equals(pagePath)) {
                    // Break, not continue, so later events in the same batch are dropped as well.
                    break;
                }

                if (!TextUtils.isEmpty(eventName)) {
                    Object listeners = EventListener.LISTENERS;
                    // The CopyOnWriteArrayList iterator walks a snapshot, so listeners added or
                    // removed during dispatch do not affect this pass.
                    Iterator iterator = ((CopyOnWriteArrayList)listeners).iterator();

                    while(iterator.hasNext()) {
                        EventListener listener = (EventListener)iterator.next();
                        // Listeners receive no event data, only the notification, once per named
                        // event.
                        listener.onWebEvent();
                    }
                }
            }
        } catch (Throwable e) {
            Logger errorLogger = LoggerManager.getInstance();
            Object[] errorArgs = new Object[]{e};
            ((LoggerManager)errorLogger).log(0, WebViewJsUtil.LOG_TAG, "sendWebClick failed", errorArgs);
        }

    }
}
