/*
 * Signs stored records and uploads them, then handles the outcome in the local database. Each
 * instance owns a fixed pool of 100 threads, and the constructor's type code selects only the
 * thread names. The report methods parse each record's JSON content, compute a signature, store it
 * in properties._si, and rewrite the content. They then re-parse the records into a JSONArray and
 * post it with a configured timeout, and a response callback receives the manager and the records.
 * The static helpers act on the shared DbManager z0_2.tanaka: deleting sent rows from
 * se_track_event or se_record_log, marking events with state 3 on failure, and resubmitting a
 * ReportTask until the retry limit is reached.
 */
package d6;

import B5.CheckUtils;
import B5.RequestBuilder;

import E5.RecordLogCallback;

import K1.SeDbHelper;

import W5.SdkCore;
import W5.SdkHolder;

import X3.ReportTask;

import Z5.LogRecord;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import c6.HttpClient;

import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.z0_2;

import e9.PostQueue;

import h6.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m3.DbManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s2.ErrorReporter;

import w2.SignUtils;

public final class ReportManager extends u0_2 {
    public final ExecutorService executor;

    /**
     * Type 1 names threads for record logs and type 2 for regular reports. Any other value,
     * including 0, uses the debug name.
     */
    public ReportManager(final int n) {
        switch (n) {
            case 1:
                this.executor = Executors.newFixedThreadPool(100, new ReportThreadFactory(1));
                return;
            case 2:
                this.executor = Executors.newFixedThreadPool(100, new ReportThreadFactory(2));
                return;
            default:
                this.executor = Executors.newFixedThreadPool(100, new ReportThreadFactory(0));
                return;
        }
    }

    /**
     * Builds "key=value&" pairs in a fixed key order, skipping empty fields except _ts, which is
     * always present and defaults to 0 when absent. The pairs are signed with the shared sign key.
     * For example, appkey K, distinct id D, event id E1, name open, ts 5 and visitor V give
     * "_appkey=K&_distinct_id=D&_event_id=E1&_event_name=open&_ts=5&_visitor_id=V". Without a
     * visitor the text ends in "_ts=5&".
     */
    public static String buildSignText(final JSONObject jsonObject) {
        StringBuilder sb;
        try {
            sb = new StringBuilder();
            final int eventType = jsonObject.optInt("_event_type");
            final String eventName = jsonObject.optString("_event_name");
            final String eventId = jsonObject.optString("_event_id");
            final String distinctId = jsonObject.optString("_distinct_id");
            final String sessionId = jsonObject.optString("_session_id");
            final String visitorId = jsonObject.optString("_visitor_id");
            final String accountId = jsonObject.optString("_account_id");
            final long ts = jsonObject.optLong("_ts");
            if (CheckUtils.isNotEmpty(accountId)) {
                sb.append("_account_id=");
                sb.append(accountId);
                sb.append("&");
            }
            String appKey;
            // optString returns an empty string rather than null, so equals is reached safely.
            // Only this event type and name pair uses the fixed literal appkey in place of the
            // record's _appkey.
            if (eventType == -1 && eventName.equals("sdkRCRequestCost")) {
                appKey = "APP_KEY_PLACEHOLDER";
            }
            else {
                appKey = jsonObject.optString("_appkey");
            }
            if (CheckUtils.isNotEmpty(appKey)) {
                sb.append("_appkey=");
                sb.append(appKey);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(distinctId)) {
                sb.append("_distinct_id=");
                sb.append(distinctId);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(eventId)) {
                sb.append("_event_id=");
                sb.append(eventId);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(eventName)) {
                sb.append("_event_name=");
                sb.append(eventName);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(sessionId)) {
                sb.append("_session_id=");
                sb.append(sessionId);
                sb.append("&");
            }
            sb.append("_ts=");
            sb.append(ts);
            sb.append("&");
            if (CheckUtils.isNotEmpty(visitorId)) {
                sb.append("_visitor_id=");
                sb.append(visitorId);
            }
        }
        catch (final Exception ex) {
            ErrorReporter.report(20005, ex.toString(), null, "TorleLiaSDK.Api", "setSignText()", 0);
            SdkHolder.instance.getLogger().debug("TorleLiaSDK.Api", ex.toString());
            sb = null;
        }
        return sb == null ? "" : SignUtils.sign(new String(sb), SignUtils.getSignKey());
    }

    /**
     * Produces the same text and signature as buildSignText for the same input, including the
     * special appkey case.
     */
    public static String buildSignTextAlt(final JSONObject jsonObject) {
        StringBuilder sb;
        try {
            sb = new StringBuilder();
            final int eventType = jsonObject.optInt("_event_type");
            final String eventName = jsonObject.optString("_event_name");
            final String eventId = jsonObject.optString("_event_id");
            final String distinctId = jsonObject.optString("_distinct_id");
            final String sessionId = jsonObject.optString("_session_id");
            final String visitorId = jsonObject.optString("_visitor_id");
            final String accountId = jsonObject.optString("_account_id");
            final long ts = jsonObject.optLong("_ts");
            if (CheckUtils.isNotEmpty(accountId)) {
                sb.append("_account_id=");
                sb.append(accountId);
                sb.append("&");
            }
            String appKey;
            if (eventType == -1 && eventName.equals("sdkRCRequestCost")) {
                appKey = "APP_KEY_PLACEHOLDER";
            }
            else {
                appKey = jsonObject.optString("_appkey");
            }
            if (CheckUtils.isNotEmpty(appKey)) {
                sb.append("_appkey=");
                sb.append(appKey);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(distinctId)) {
                sb.append("_distinct_id=");
                sb.append(distinctId);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(eventId)) {
                sb.append("_event_id=");
                sb.append(eventId);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(eventName)) {
                sb.append("_event_name=");
                sb.append(eventName);
                sb.append("&");
            }
            if (CheckUtils.isNotEmpty(sessionId)) {
                sb.append("_session_id=");
                sb.append(sessionId);
                sb.append("&");
            }
            sb.append("_ts=");
            sb.append(ts);
            sb.append("&");
            if (CheckUtils.isNotEmpty(visitorId)) {
                sb.append("_visitor_id=");
                sb.append(visitorId);
            }
        }
        catch (final Exception ex) {
            ErrorReporter.report(20005, ex.toString(), null, "TorleLiaSDK.Api", "setSignText()", 0);
            SdkHolder.instance.getLogger().debug("TorleLiaSDK.Api", ex.toString());
            sb = null;
        }
        return sb == null ? "" : SignUtils.sign(new String(sb), SignUtils.getSignKey());
    }

    /**
     * Always signs with the fixed literal appkey, whatever _appkey or _event_type the record
     * holds. It has no try block, so any exception reaches the caller.
     */
    public static String buildSignTextFixed(final JSONObject jsonObject) {
        final StringBuilder sb = new StringBuilder();
        final String eventName = jsonObject.optString("_event_name");
        final String eventId = jsonObject.optString("_event_id");
        final String distinctId = jsonObject.optString("_distinct_id");
        final String sessionId = jsonObject.optString("_session_id");
        final String visitorId = jsonObject.optString("_visitor_id");
        final String accountId = jsonObject.optString("_account_id");
        final long ts = jsonObject.optLong("_ts");
        if (CheckUtils.isNotEmpty(accountId)) {
            sb.append("_account_id=");
            sb.append(accountId);
            sb.append("&");
        }
        // The literal is non-empty, so _appkey is always included.
        if (CheckUtils.isNotEmpty("APP_KEY_PLACEHOLDER")) {
            sb.append("_appkey=");
            sb.append("APP_KEY_PLACEHOLDER");
            sb.append("&");
        }
        if (CheckUtils.isNotEmpty(distinctId)) {
            sb.append("_distinct_id=");
            sb.append(distinctId);
            sb.append("&");
        }
        if (CheckUtils.isNotEmpty(eventId)) {
            sb.append("_event_id=");
            sb.append(eventId);
            sb.append("&");
        }
        if (CheckUtils.isNotEmpty(eventName)) {
            sb.append("_event_name=");
            sb.append(eventName);
            sb.append("&");
        }
        if (CheckUtils.isNotEmpty(sessionId)) {
            sb.append("_session_id=");
            sb.append(sessionId);
            sb.append("&");
        }
        sb.append("_ts=");
        sb.append(ts);
        sb.append("&");
        if (CheckUtils.isNotEmpty(visitorId)) {
            sb.append("_visitor_id=");
            sb.append(visitorId);
        }
        return SignUtils.sign(new String(sb), SignUtils.getSignKey());
    }

    /**
     * Mutates and returns the same record. _si is added only when the signature is non-empty and a
     * properties object exists, so records without properties are re-serialized unsigned.
     * Malformed content leaves the record unchanged.
     */
    public static LogRecord signEvent(final LogRecord logRecord) {
        try {
            final JSONObject jsonObject = new JSONObject(logRecord.content);
            final String signText = buildSignText(jsonObject);
            final JSONObject properties = jsonObject.optJSONObject("properties");
            if (CheckUtils.isNotEmpty(signText) && CheckUtils.isNotNull(properties)) {
                properties.put("_si", signText);
            }
            logRecord.content = jsonObject.toString();
        }
        catch (final JSONException ex) {
            SdkHolder.instance.getLogger().logException(ex);
        }
        return logRecord;
    }

    /**
     * Install-failure bookkeeping runs first, then the error report, and then every listed event
     * is set to state 3. A failure in any step stops the steps after it.
     */
    public static void handleFailure(final ReportManager manager, final List list, final String s) {
        try {
            reportInstallFailed(20007, s, list);
            ErrorReporter.report(20003, s, null, "TorleLiaSDK.Api", "onFailed()", 0);
            z0_2.tanaka.updateAllEventStates(3, list);
        }
        catch (final Exception ex) {
            SdkHolder.instance.getLogger().logException(ex);
        }
    }

    /**
     * Deletes all listed rows in one statement. For three records the clause is "eventId IN (?, ?,
     * ?)" with three bound ids.
     */
    public static void removeRecordLogs(final ReportManager manager, final List list) {
        if (CheckUtils.isNotNull(list) && list.size() > 0) {
            final DbManager dbManager = z0_2.tanaka;
            // Locks the shared DbManager so this transaction does not interleave with other code
            // that synchronizes on it.
            synchronized (dbManager) {
                SQLiteDatabase database = null;
                try {
                    database = ((SeDbHelper) dbManager.dbHelper).getReadableDatabase();
                    if (database != null && database.isOpen()) {
                        database.beginTransaction();
                        final StringBuilder sb = new StringBuilder("eventId IN (");
                        final String[] whereArgs = new String[list.size()];
                        for (int i = 0; i < list.size(); ++i) {
                            whereArgs[i] = ((LogRecord) list.get(i)).eventId;
                            if (i > 0) {
                                sb.append(", ");
                            }
                            sb.append("?");
                        }
                        database.delete("se_record_log", sb.append(")").toString(), whereArgs);
                        // Reached only if the delete succeeded. Otherwise the transaction is not
                        // marked successful before it is ended in finally.
                        database.setTransactionSuccessful();
                    }
                }
                catch (final Exception ex) {
                    SdkHolder.instance.getLogger().error("TorleLiaSDK.SeDbManager", "remove  record log from db failed", ex);
                }
                finally {
                    DbManager.endTransactionSafely(database);
                }
            }
        }
    }

    /**
     * Issues one DELETE per record inside a single transaction. If any delete throws,
     * setTransactionSuccessful is skipped for the whole batch.
     */
    public static void removeTrackEvents(final ReportManager manager, final List list) {
        if (CheckUtils.isNotNull(list) && list.size() > 0) {
            final DbManager dbManager = z0_2.tanaka;
            synchronized (dbManager) {
                SQLiteDatabase database = null;
                try {
                    database = ((SeDbHelper) dbManager.dbHelper).getReadableDatabase();
                    if (database != null && database.isOpen()) {
                        database.beginTransaction();
                        final Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            database.delete("se_track_event", "eventId = ?",
                                    new String[] { ((LogRecord) iterator.next()).eventId });
                        }
                        database.setTransactionSuccessful();
                    }
                }
                catch (final Exception ex) {
                    ErrorReporter.report(20002, ex.toString(), null, "TorleLiaSDK.SeDbManager", "removeAll()", 0);
                    SdkHolder.instance.getLogger().error("TorleLiaSDK.SeDbManager", "remove event from db failed", ex);
                }
                finally {
                    DbManager.endTransactionSafely(database);
                }
            }
        }
    }

    /**
     * Acts only on a non-empty list while the install_send preference is false. Each _appInstall
     * record in the list is reported separately, and each also resets the install preferences.
     */
    public static void reportInstallFailed(final int n, final String s, final List list) {
        if (CheckUtils.isNotNull(list) && list.size() > 0 && !SpUtils.prefs.getBoolean("install_send", false)) {
            for (final LogRecord logRecord : (List<LogRecord>) list) {
                if (logRecord.eventName.equals("_appInstall")) {
                    SpUtils.putBoolean("install_send", false);
                    SpUtils.putInt(102, "install_state");
                    ErrorReporter.reportEventError(n, s, logRecord, "TorleLiaSDK.Api", "sendInstallFailedRecord()");
                }
            }
        }
    }

    /**
     * n counts the retries already made. The limit is maxRetryTimes, or 2 when it is not positive.
     * With that default, n = 0 and n = 1 resubmit, while n = 2 gives nextRetry 3 > 2 and stops.
     */
    public static void retryReport(final ReportManager manager, final List list, final int n) {
        final int nextRetry = n + 1;
        final SdkCore sdk = SdkHolder.instance;
        final int maxRetryTimes = sdk.getSessionStore().maxRetryTimes;
        // Two retries when no limit is configured
        if (nextRetry > (maxRetryTimes <= 0 ? 2 : maxRetryTimes)) {
            // After giving up, events are marked with state 3 only when keepFailedEvents is 1.
            // Otherwise their stored state is left as it is.
            if (sdk.getSessionStore().keepFailedEvents == 1) {
                z0_2.tanaka.updateEventStates(3, list);
            }
        }
        else {
            // Resubmits the same list to this manager's own pool with the incremented retry count.
            final ReportTask task = new ReportTask(manager, list, nextRetry, 3);
            manager.executor.submit(task);
        }
    }

    /**
     * Signs each record with buildSignTextFixed. Content that fails to parse is still kept here
     * but fails again in the next loop, where it is logged and left out of the body.
     */
    public void reportRecordLogs(final int n, final List list) {
        final ArrayList signedList = new ArrayList<>();
        for (final LogRecord logRecord : (List<LogRecord>) list) {
            try {
                final JSONObject jsonObject = new JSONObject(logRecord.content);
                final String signText = buildSignTextFixed(jsonObject);
                final JSONObject properties = jsonObject.optJSONObject("properties");
                if (CheckUtils.isNotEmpty(signText) && CheckUtils.isNotNull(properties)) {
                    properties.put("_si", signText);
                }
                logRecord.content = jsonObject.toString();
                signedList.add(logRecord);
            }
            catch (final JSONException ex) {
                signedList.add(logRecord);
            }
        }
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < signedList.size(); ++i) {
            try {
                jsonArray.put(new JSONObject(((LogRecord) signedList.get(i)).content));
            }
            catch (final JSONException ex) {
                SdkHolder.instance.getLogger().logException(ex);
            }
        }
        final SdkCore sdk = SdkHolder.instance;
        sdk.getLogger().debug("TorleLiaSDK.RecordLogService", jsonArray.toString());
        // With nothing to send, the method returns before posting, so no response callback runs.
        if (jsonArray.length() <= 0) {
            sdk.getLogger().debug("TorleLiaSDK.RecordLogService", "request body length must be > 0");
            return;
        }
        final StringBuilder sb = new StringBuilder();
        // Falls back to a default collector when no receiver URL is configured. A trailing slash
        // is added if missing before the receive path is joined.
        String receiverUrl = sdk.getSessionStore().receiverUrl;
        if (TextUtils.isEmpty(receiverUrl)) {
            receiverUrl = "https://collector.example/";
        }
        final String url = androidx.activity.tanaka_2.sakura(sb, !receiverUrl.endsWith("/") ? receiverUrl.concat("/") : receiverUrl,
                "datareceiver/receive/v1/api");
        final int timeoutSeconds = sdk.getSessionStore().timeoutSeconds;
        final RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.url = url;
        requestBuilder.setTimeout(timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000);
        requestBuilder.setBody(jsonArray.toString().replaceAll("\n", ""));
        // The callback receives the caller's original list and n. Those are the same record
        // objects whose content was rewritten above.
        HttpClient.getInstance().post(requestBuilder, new RecordLogCallback(this, list, n));
    }

    /**
     * Works like reportRecordLogs but signs with buildSignText, reports JSON failures as error
     * 20001, and posts to the URL from z0_2.tanaka().
     */
    public void reportEvents(final ArrayList list) {
        final ArrayList signedList = new ArrayList<>();
        for (final LogRecord logRecord : (ArrayList<LogRecord>) list) {
            try {
                final JSONObject jsonObject = new JSONObject(logRecord.content);
                final String signText = buildSignText(jsonObject);
                final JSONObject properties = jsonObject.optJSONObject("properties");
                if (CheckUtils.isNotEmpty(signText) && CheckUtils.isNotNull(properties)) {
                    properties.put("_si", signText);
                }
                logRecord.content = jsonObject.toString();
                signedList.add(logRecord);
            }
            catch (final JSONException ex) {
                ErrorReporter.report(20001, ex.toString(), null, "TorleLiaSDK.Api", "setSignText()", 0);
                signedList.add(logRecord);
            }
        }
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < signedList.size(); ++i) {
            try {
                jsonArray.put(new JSONObject(((LogRecord) signedList.get(i)).content));
            }
            catch (final JSONException ex) {
                SdkHolder.instance.getLogger().logException(ex);
            }
        }
        final SdkCore sdk = SdkHolder.instance;
        sdk.getLogger().debug("TorleLiaSDK.Api", "report data:" + jsonArray);
        if (jsonArray.length() <= 0) {
            sdk.getLogger().debug("TorleLiaSDK.Api", "request body length must be > 0");
            return;
        }
        final String url = z0_2.tanaka();
        final int timeoutSeconds = sdk.getSessionStore().timeoutSeconds;
        final RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.url = url;
        requestBuilder.setTimeout(timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000);
        requestBuilder.setBody(jsonArray.toString().replaceAll("\n", ""));
        HttpClient.getInstance().post(requestBuilder, new PostQueue(24, this, list, false));
    }

    /**
     * Signing and serialization run under this manager's monitor, and the network post runs after
     * the lock is released. Unparsable content leaves the array empty, so nothing is posted.
     */
    public void reportEvent(final LogRecord logRecord) {
        JSONArray jsonArray;
        synchronized (this) {
            signEvent(logRecord);
            jsonArray = new JSONArray();
            try {
                jsonArray.put(new JSONObject(logRecord.content));
            }
            catch (final JSONException ex) {
                SdkHolder.instance.getLogger().logException(ex);
            }
        }
        final SdkCore sdk = SdkHolder.instance;
        sdk.getLogger().debug("TorleLiaSDK.Api", "report data:" + jsonArray);
        if (jsonArray.length() <= 0) {
            sdk.getLogger().debug("TorleLiaSDK.Api", "request body length must be > 0");
            return;
        }
        final String url = z0_2.tanaka();
        final int timeoutSeconds = sdk.getSessionStore().timeoutSeconds;
        final RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.url = url;
        requestBuilder.setTimeout(timeoutSeconds > 0 ? timeoutSeconds * 1000 : 60000);
        requestBuilder.setBody(jsonArray.toString().replaceAll("\n", ""));
        HttpClient.getInstance().post(requestBuilder, new DbManager(26, logRecord));
    }
}
