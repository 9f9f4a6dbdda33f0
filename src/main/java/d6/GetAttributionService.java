/*
 * Requests attribution from the server and polls again until attribution succeeds or the attempt
 * limit is hit. requestAttribution builds a JSON body with the app key, package type, distinct id
 * and timestamp, plus the advertising and Android ids when privacy mode is off. It signs a
 * query-style string of those fields and posts the body to the attribution endpoint, with a y0_2
 * callback that receives this service and the caller's AttributionCallback. scheduleNextPoll
 * advances retryCount and either reports final failure or schedules a ConfigFetchTask on timer
 * through selfRef. Timer and selfRef must be set before polling, because a null timer silently
 * schedules nothing.
 */
package d6;

import B5.CheckUtils;
import B5.RequestBuilder;
import B5.UrlConfig;

import W5.ConfigFetchTask;
import W5.SdkCore;
import W5.SdkHolder;

import android.util.Pair;

import c6.HttpClient;

import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.y0_2;

import h6.DistinctIdUtils;
import h6.SpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

import p2.AttributionCallback;

import s2.ErrorReporter;

import w2.SignUtils;

public final class GetAttributionService extends u0_2 {
    public int retryCount;
    public Timer timer;
    public int status;
    public int mode;
    public int maxRetryCount;
    public WeakReference selfRef;

    /**
     * Each call counts one attempt. With maxRetryCount 5, calls one through four schedule another
     * poll, and the fifth reports failure with maxRetryCount - 1 = 4 as the count. Attempts 1 to 6
     * wait 2000 ms and attempt 7 onward wait 10000 ms.
     */
    public static void scheduleNextPoll(final GetAttributionService service, final AttributionCallback callback) {
        final int count = service.retryCount + 1;
        service.retryCount = count;
        final int maxRetryCount = service.maxRetryCount;
        // Reaching the limit is terminal because nothing further is scheduled. The failure is
        // reported only when a callback is registered.
        if (count >= maxRetryCount) {
            if (CheckUtils.isNotNull(callback)) {
                ErrorReporter.report(20009, "get attribution failed,errorCode:1002", null,
                        "TorleLiaSDK.GetAttributionService", "startPolling()", maxRetryCount - 1);
                AttributionCallback.notifyFailure(1002);
            }
        }
        else {
            // Poll quickly for the first attempts, then back off
            final long delay = count < 7 ? 2000L : 10000L;
            final Timer timer = service.timer;
            try {
                if (CheckUtils.isNotNull(timer)) {
                    // The task holds only a weak reference to the service, so a pending poll does
                    // not keep it alive. A cancelled Timer throws IllegalStateException here,
                    // which the catch below logs.
                    timer.schedule(new ConfigFetchTask(service.selfRef, 1), delay);
                }
            }
            catch (final Exception ex) {
                ErrorReporter.report(20005, ex.toString(), null, "TorleLiaSDK.GetAttributionService",
                        "getAttribution()", 0);
                SdkHolder.instance.getLogger().logException(ex);
            }
        }
    }

    /**
     * Builds, signs and posts one attribution request. The signature and the body must carry the
     * same appkey, distinct id, id type and timestamp values, or they will not match.
     */
    public final void requestAttribution() {
        final SdkCore sdk = SdkHolder.instance;
        final AttributionCallback callback = sdk.initParams.attributionCallback;
        final JSONObject jsonObject = new JSONObject();
        // Stays empty if an exception occurs before signing, and the request is then sent with an
        // empty sign.
        String sign = "";
        try {
            final StringBuilder sb = new StringBuilder();
            final String appKey = sdk.appKey;
            jsonObject.put("_appkey", appKey);
            jsonObject.put("_package_type", 2);
            sb.append("_appkey=");
            sb.append(appKey);
            sb.append("&");
            final HashMap distinctIdInfo = DistinctIdUtils.getDistinctIdInfo();
            final String distinctId = (String) distinctIdInfo.get("distinctId");
            final int distinctIdType = (Integer) distinctIdInfo.get("distinctIdType");
            // Both distinct id fields are skipped when the id is empty. Otherwise the id is
            // trimmed identically in the body and in the signed text.
            if (CheckUtils.isNotEmpty(distinctId)) {
                jsonObject.put("_distinct_id", distinctId.trim());
                sb.append("_distinct_id=");
                sb.append(distinctId.trim());
                sb.append("&");
                jsonObject.put("_distinct_id_type", String.valueOf(distinctIdType));
                sb.append("_distinct_id_type=");
                sb.append(distinctIdType);
                sb.append("&");
            }
            final long currentTimeMillis = System.currentTimeMillis();
            jsonObject.put("_ts", String.valueOf(currentTimeMillis));
            // For example, appkey K, distinct id D, type 1 and ts 123 give the text
            // "_appkey=K&_distinct_id=D&_distinct_id_type=1&_ts=123".
            final StringBuilder signText = sb.append("_ts=").append(currentTimeMillis);
            sign = SignUtils.sign(new String(signText), SignUtils.getSignKey());
            // The device ids are added only outside privacy mode, and they are not part of the
            // signed text.
            if (!sdk.initParams.privacyMode) {
                final String adid = SpUtils.getString("adid");
                if (CheckUtils.isNotEmpty(adid)) {
                    jsonObject.put("_gaid", adid);
                }
                final String androidId = SpUtils.getString("android_id");
                if (CheckUtils.isNotEmpty(androidId)) {
                    jsonObject.put("_android_id", androidId);
                }
            }
        }
        catch (final Exception ex) {
            // The request still proceeds with whatever fields were put before the failure.
            SdkHolder.instance.getLogger().logException(ex);
            ErrorReporter.report(20005, ex.toString(), null, "TorleLiaSDK.GetAttributionUtil", "composeBody()", 0);
        }
        final Pair pair = new Pair<>(jsonObject, sign);
        final JSONObject body = (JSONObject) pair.first;
        final String bodySign = (String) pair.second;
        if (body == null) {
            SdkHolder.instance.getLogger().debug("TorleLiaSDK.GetAttributionService", "request body is null");
            return;
        }
        final SdkCore current = SdkHolder.instance;
        current.getLogger().debug("TorleLiaSDK.GetAttributionService", "body:" + body.toString());
        final String url = UrlConfig.getBaseUrl() + "receiver/api/sdk/attr";
        final int timeoutSeconds = current.getSessionStore().attributionTimeoutSeconds;
        final RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.url = url;
        requestBuilder.sign = bodySign;
        // Converts the configured seconds to milliseconds, so 30 becomes 30000. Zero or a negative
        // value falls back to 60000.
        requestBuilder.setTimeout(timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000);
        // Newlines are stripped so the body is sent as a single line.
        requestBuilder.setBody(body.toString().replaceAll("\n", ""));
        HttpClient.getInstance().post(requestBuilder, new y0_2(26, this, callback, false));
    }
}
