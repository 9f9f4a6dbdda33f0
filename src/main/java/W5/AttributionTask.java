/*
 * Starts attribution work on a background thread, chosen by the mode given at construction. Mode 0
 * fires two referrer tasks, 3 and 0, each on its own single-thread executor so that they can run
 * at the same time. Every other mode first replays a cached attribution result from preferences.
 * If there is no cache, it asks for attribution now, or after a three-second wait, depending on
 * the "install_send" flag and an offline switch.
 */
package W5;

import app.AppHolder;

import callback.AttributionCallback;

import com.google.android.gms.internal.measurement.z0_2;

import org.json.JSONException;
import org.json.JSONObject;

import storage.Prefs;
import util.Checks;

public final class AttributionTask implements Runnable {

    public final ReferrerHelper tracker;
    public final int mode;

    /**
     * Whatever the mode, tracker is taken from AppHolder.referrerHelper.
     */
    public AttributionTask(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                tracker = AppHolder.referrerHelper;
                break;
            default:
                tracker = AppHolder.referrerHelper;
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                java.util.concurrent.ExecutorService firstExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
                firstExecutor.submit(new ReferrerTask(3));
                // shutdown() still runs the task already submitted and then lets the worker thread
                // end, so each executor serves this one task.
                firstExecutor.shutdown();
                java.util.concurrent.ExecutorService secondExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
                secondExecutor.submit(new ReferrerTask(0));
                secondExecutor.shutdown();
                break;
            }
            default: {
                // A non-empty cache means attribution was already obtained, so it is parsed and
                // handed to the success callback with no new request.
                String attributionCache = Prefs.getString("attribution_cache");

                if (Checks.notEmpty(attributionCache)) {
                    try {
                        JSONObject jo = new JSONObject(attributionCache);
                        AttributionCallback.onAttributionSuccess(jo);
                    } catch (JSONException e) {
                        // A cache that is not valid JSON is only logged, and no fresh attribution
                        // request is made in that case.
                        ConfigHolder.config.logger().error(e);
                    }

                } else {
                    // When the install report has already been sent, attribution is checked at
                    // once without waiting.
                    boolean isSendInstallReport = Prefs.preferences.getBoolean("install_send", false);
                    if (isSendInstallReport) {
                        ReferrerHelper.checkAndGetAttribution();
                    } else {
                        try {
                            // 等待初始化回调之后进行判断是否开启离线模式。
                            Thread.sleep(3000);
                            boolean offlineModeSwitch = z0_2.tanaka.mitsuki();
                            // The flag is read a second time because it may have been set during
                            // the three-second sleep, in which case the request is left out here.
                            boolean isSendAfterInitialization = Prefs.preferences.getBoolean("install_send", false);
                            // A request is made only when both the offline switch and the re-read
                            // flag are false.
                            if (!offlineModeSwitch && ! isSendAfterInitialization) {
                                ReferrerHelper.checkAndGetAttribution();

                            }
                        } catch (InterruptedException e) {
                            ConfigHolder.config.logger().error(e);
                        }
                    }
                }

                break;
            }
        }
    }

}
