/*
 * Fetches remote settings for the SDK's app key and times the next fetch. fetchSettings builds a
 * JSON body with the app key and a request timeout from the shared session store, then queues the
 * request on the collect repository with an ActivityTask bound to this task. scheduleNextFetch
 * reads the refresh interval from the same shared SDK state, clamps it, and schedules a
 * ConfigFetchTask that carries ownerRef on this task's timer.
 */
package d6;

import B5.ObjectChecks;
import B5.RequestBuilder;

import W5.ConfigFetchTask;
import W5.SdkHolder;
import W5.SdkState;

import c6.CollectRepository;

import com.google.android.gms.internal.measurement.u0_2;

import app.headers.ActivityTask;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTask extends u0_2 {
    public WeakReference ownerRef;
    public Timer timer;

    /** Schedules the next settings fetch, clamping the configured interval to its bounds. */
    public static void scheduleNextFetch(ActionTask task) {
        task.getClass();
        SdkState state = SdkHolder.state;
        long interval = state.getSessionStore().refreshInterval * 1000L;
        long minMs = state.getSessionStore().minRefreshInterval;
        // The store holds bounds in seconds; a non-positive bound falls back to 30 minutes
        // (1800000 ms) for the minimum and 24 hours (86400000 ms) for the maximum.
        long minDelay = minMs > 0 ? minMs * 1000 : 1800000;
        long maxMs = state.getSessionStore().maxRefreshInterval;
        long maxDelay = maxMs > 0 ? maxMs * 1000 : 86400000;
        // Example with unset bounds: a refresh interval of 60 gives 60000 ms, which is below
        // 1800000, so the next fetch waits 30 minutes.
        if (interval < minDelay) {
            interval = minDelay;
        } else if (interval > maxDelay) {
            interval = maxDelay;
        }
        Timer timer = task.timer;
        // Nothing is scheduled while the timer field is null.
        if (ObjectChecks.isNotNull(timer)) {
            timer.schedule(new ConfigFetchTask(task.ownerRef, 2), interval);
        }
    }

    /** Requests the global settings for the configured app key. */
    public final void fetchSettings() {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("_appkey", SdkHolder.state.appKey);
        } catch (JSONException e) {
            SdkHolder.state.getLogger().logError(e);
        }
        SdkState state = SdkHolder.state;
        state.getLogger().logDebug("TorleLiaSDK.GetSettingService", "body:" + requestBody.toString());
        // The timeout is in seconds; zero or less falls back to 60000 ms.
        int interval = state.getSessionStore().requestTimeout;
        RequestBuilder builder = RequestBuilder.newBuilder();
        builder.url = "https://vg-rule.detailroi.com/rule/config/global/info";
        builder.setTimeout(interval > 0 ? interval * 1000 : 60000);
        builder.setBody(requestBody.toString().replaceAll("\n", ""));
        CollectRepository.getInstance().getClass();
        CollectRepository.enqueue(builder, new ActivityTask(19, this));
    }
}
