/*
 * Keeps the install-referrer helpers: failure reporting, a per-day log counter stored in
 * preferences, and a guard that decides whether attribution is still worth requesting.
 * checkAndGetAttribution gives up with error 1004 once the interval since the first request has
 * passed; otherwise it submits ReferrerTask mode 1 on a new single-thread executor.
 */
package W5;

import callback.AttributionCallback;

import event.EventType;

import log.Reporter;

import storage.Prefs;
import util.Checks;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ReferrerHelper {

    public static void sendInstallReferrerFailed(ReferrerHelper helper, long startTime) {
        // The referrer is marked as handled even on failure, before the elapsed time is reported
        // with code 20016.
        Prefs.putBoolean("is_save_installreferrer", true);
        long duringTime = System.currentTimeMillis() - startTime;
        Reporter.report(
                20016,
                "duration:" + duringTime,
                null,
                "TorleLiaSDK.DataCollationManager",
                "sendInstallReferrerFailed()",
                0
        );
    }

    /**
     * Returns the log count to stamp on an event and advances the stored one.
     * APPLICATION_START_SINGLE and USER_SET get 0 and leave preferences alone. With no stored
     * date, nothing is written and the stored count, default 1, is returned. On a new day the
     * count resets: it returns 1 and stores 2. On the same day with a stored count of 5, it
     * returns 5 and stores 6. In every case except the two skipped types, config.logCount is set
     * to the returned value plus one.
     */
    public int nextLogCount(EventType t_event_type) {
        int logCount = 0;
        if (t_event_type != EventType.TRACK_EVENT_TYPE_APPLICATION_START_SINGLE
                && t_event_type != EventType.TRACK_EVENT_TYPE_USER_SET) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            String preDate = Prefs.getString("current_date");
            logCount = Prefs.preferences.getInt("log_count", 1);
            if (Checks.notEmpty(preDate) && !currentDate.equals(preDate)) {
                synchronized (this) {
                    Prefs.putString("current_date", currentDate);
                    logCount = 1;
                    Prefs.putInt(logCount + 1, "log_count");
                }
            } else if (Checks.notEmpty(preDate) && currentDate.equals(preDate)) {
                synchronized (this) {
                    Prefs.putInt(logCount + 1, "log_count");
                }
            }
            ConfigHolder.config.logCount = logCount + 1;
        }

        return logCount;

    }

    /**
     * Times are compared in milliseconds. With the 15-day default the limit is 15 × 86,400,000 =
     * 1,296,000,000 ms. A firstRequestTime of 0 means no first request was recorded, so the
     * request always proceeds. A null executor also lets the request proceed past the limit.
     */
    public static void checkAndGetAttribution() {
        SdkState config = ConfigHolder.config;
        AttributionCallback executor = config.state.executor;
        long firstRequestTime = Prefs.preferences.getLong("first_request_attr_time", 0L);
        long currentTime = System.currentTimeMillis();
        long attributionRequestIntervalDay = config.remoteConfig().attributionIntervalDays;
        if (attributionRequestIntervalDay <= 0) {
            attributionRequestIntervalDay = 15;
        }
        if (firstRequestTime > 0 && currentTime - firstRequestTime > attributionRequestIntervalDay * 24 * 60 * 60 * 1000L
                && Checks.notNull(executor)) {
            Reporter.report(20009, "get attribution failed,errorCode:" + 1004, null, "TorleLiaSDK.DataCollationManager", "checkAndGetAttribution()", 0);
            AttributionCallback.onAttributionFail(1004);
            return;
        }
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(new ReferrerTask(1));
    }

}
