/*
 * Answers a WebView page's request for app and device data. A script call passes a scheme URL, and
 * its "funcName" query parameter names a page callback. The method builds a JSON object of
 * identifiers, timing values and device properties from the shared SdkCoreHolder.state, then
 * evaluates that callback with the JSON as a single-quoted string argument. Every rejected request
 * (empty or wrong scheme, no callback name, JSON build failure) logs or reports a code and returns
 * without calling back. SdkCore.init must have run first, because context, appKey and the network
 * client are read from that shared state.
 */
package core;

import identity.IdentityManager;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsAppInterface {

    /**
     * Last accepted callback name; it is set only after parsing succeeds, so a rejected request
     * leaves the previous value in place.
     */
    public String jsFunctionName;

    @JavascriptInterface
    public void getSEAppData(String jsFunction) {

        String appData = "";
        SdkCore instance = SdkCoreHolder.state;
        instance.getLogger().debug("TorleLiaSDK.SEJsAppInterface", "get Js scheme:" + jsFunction);

        if (TextUtils.isEmpty(jsFunction)) {

            instance.getLogger().error("TorleLiaSDK.SEJsAppInterface", "get Js scheme is null");
            report.SdkReporter.report(20010, "get Js scheme is null", null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        // Only the prefix is checked, so any path suffix or query after it passes.
        if (!jsFunction.startsWith("sesdk://interface/getSEAppData")) {
            instance.getLogger().error("TorleLiaSDK.SEJsAppInterface", "scheme is illegal");
            report.SdkReporter.report(20010, "scheme is illegal", null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        String funcValue = "";

        // The page names its callback in the "funcName" query parameter
        try {
            String query = new URI(jsFunction).getQuery();
            if (util.ObjectUtil.isNotNull(query)) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    String[] kv = pair.split("=");
                    // A pair without "=" or with more than one "=" (such as "funcName=a=b") splits
                    // to a length other than 2 and is skipped; the first matching pair wins.
                    if (kv.length == 2) {
                        if (kv[0].equals("funcName")) {
                            funcValue = kv[1];
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SdkCoreHolder.state.getLogger().logException(e);
        }

        if (TextUtils.isEmpty(funcValue)) {
            SdkCoreHolder.state.getLogger().error("TorleLiaSDK.SEJsAppInterface", "js function is null");
            report.SdkReporter.report(20010, "js function is null", null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        this.jsFunctionName = funcValue;
        report.SdkReporter.report(20011,
                androidx.activity.tanaka_2.mio("get js request success! jsFunction :", funcValue),
                null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);

        JSONObject jsonObject = null;
        try {
            SdkCore core = SdkCoreHolder.state;
            Context context = core.context;
            jsonObject = new JSONObject();

            String appKey = core.appKey;
            if (util.ObjectUtil.isNotEmpty(appKey)) {
                jsonObject.put("_appkey", appKey);
            }

            // Each identifier is added only when non-empty, so the page must treat every
            // underscore key as optional.
            String accountId = core.getNetworkClient().getAccountId();
            if (util.ObjectUtil.isNotEmpty(accountId)) {
                jsonObject.put("_account_id", accountId);
            }

            core.getNetworkClient().getClass();
            String visitorId = IdentityManager.getVisitorId();
            if (util.ObjectUtil.isNotEmpty(visitorId)) {
                jsonObject.put("_visitor_id", visitorId);
            }

            String sessionId = core.sessionId;
            if (util.ObjectUtil.isNotEmpty(sessionId)) {
                jsonObject.put("_session_id", sessionId);
            }

            core.getEventStore().getClass();
            String uuid = device.DevicePrefs.getString("UUID");
            if (util.ObjectUtil.isNotEmpty(uuid)) {
                jsonObject.put("_uuid", uuid);
            }

            String gaid = device.DevicePrefs.getString("adid");
            if (util.ObjectUtil.isNotEmpty(gaid)) {
                jsonObject.put("_gaid", gaid);
            }

            String androidId = device.DevicePrefs.getString("android_id");
            if (util.ObjectUtil.isNotEmpty(androidId)) {
                jsonObject.put("_android_id", androidId);
            }

            jsonObject.put("_package_type", 2);

            try {
                // A missing "distinctIdType" entry makes the Integer unboxing throw. The empty
                // catch then skips both distinct-id fields, while the rest of the object is still
                // built.
                HashMap distinctInfo = device.DeviceInfo.getDistinctIdInfo();
                String distinctId = (String) distinctInfo.get("distinctId");
                int intValue = (Integer) distinctInfo.get("distinctIdType");
                if (util.ObjectUtil.isNotEmpty(distinctId) && util.ObjectUtil.isNotNull(distinctId)) {
                    jsonObject.put("_distinct_id", distinctId.trim());
                    jsonObject.put("_distinct_id_type", intValue);
                }
            } catch (Exception ignored) {
            }

            // "_out" is the send time; "_upt" is wall-clock time minus time since boot, an
            // estimate of boot time. Example: 1,000,000 - 400,000 = 600,000 ms.
            jsonObject.put("_out", System.currentTimeMillis());
            jsonObject.put("_upt", System.currentTimeMillis() - SystemClock.elapsedRealtime());

            // Device and app details go into a nested "properties" object, separate from the
            // top-level identifiers.
            JSONObject properties = new JSONObject();
            properties.put("_language", Locale.getDefault().getLanguage());
            properties.put("_locale", device.DeviceInfo.getLocale());
            properties.put("_time_zone", device.DeviceInfo.getTimeZone());

            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer becomes "" and is then left out, as is an all-blank one after
            // trim.
            String manufacturerName = manufacturer == null ? "" : manufacturer.trim();
            if (util.ObjectUtil.isNotEmpty(manufacturerName)) {
                properties.put("_manufacturer", manufacturerName);
            }

            properties.put("_platform", 1);
            properties.put("_os_version", Build.VERSION.RELEASE);
            properties.put("_screen_height", device.DeviceInfo.getScreenHeight(context));
            properties.put("_screen_width", device.DeviceInfo.getScreenWidth(context));
            properties.put("_device_model", device.DeviceInfo.getDeviceModel());
            properties.put("_device_type", !device.DeviceInfo.isTablet(context) ? 1 : 2);
            properties.put("_network_type", tracker.NetworkUtil.getNetworkType(context));
            properties.put("_app_version", device.DeviceInfo.getAppVersion(context));
            properties.put("_app_version_code", String.valueOf(device.DeviceInfo.getAppVersionCode(context)));
            properties.put("_package_name", context == null ? null : context.getPackageName());
            properties.put("_app_name", device.DeviceInfo.getAppName(context));

            SdkCore current = SdkCoreHolder.state;
            current.getNetworkClient().getClass();
            // TextUtils.isEmpty(null) is true, so the channel always comes from
            // DeviceInfo.getChannel.
            properties.put("_channel", TextUtils.isEmpty(null) ? device.DeviceInfo.getChannel(context) : null);
            properties.put("_lib", 1);
            properties.put("_lib_version", "1.2.7.6");
            
            jsonObject.put("properties", properties);
        } catch (JSONException e) {
            jsonObject = null;
        }

        if (jsonObject != null) {
            appData = jsonObject.toString();
        }

        if (!util.ObjectUtil.isNotEmpty(appData)) {
            report.SdkReporter.report(20013, "send appData to js failed! app data compose failed!", null, "TorleLiaSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }

        // Example: funcValue "onData" with appData {"a":1} yields onData('{"a":1}'), which is
        // handed to the tracker for evaluation.
        String jsCode = funcValue + "('" + appData + "')";
        if (util.ObjectUtil.isNotNull(jsCode)) {
            report.SdkReporter.report(20012, androidx.activity.tanaka_2.mio("send appData to js success! jsCode :", jsCode), null, "TorleLiaSDK.SEJsAppInterface", "webviewEvaluateJs()", 0);
            tracker.BaseTracker.evaluateJs(jsCode);
        }
    }
}
