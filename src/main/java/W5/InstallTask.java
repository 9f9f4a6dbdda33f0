/*
 * Runs install-related work as a TimerTask in one of two modes. The no-argument constructor gives
 * mode 0, which builds and starts a RetryScheduler. The Timer constructor gives mode 1 and
 * schedules itself once, right away. Mode 1 submits a report run, waits briefly, marks the install
 * and refresh checks as done, notifies the plugin delegate, and flushes the event queue.
 */
package W5;

import android.content.Context;

import bridge.PluginBridge;
import network.NetworkUtils;
import plugin.PluginDelegate;
import plugin.PluginHolder;
import remote.RuntimeFlags;
import report.ReportHolder;
import d6.ReportManager;
import report.RetryScheduler;
import task.ReportRunnable;
import util.Checks;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public final class InstallTask extends TimerTask {
    public final int mode;

    public InstallTask() {
        mode = 0;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                RetryScheduler scheduler = new RetryScheduler();
                // The scheduler starts with all three counters at zero.
                scheduler.retryCount = 0;
                scheduler.successCount = 0;
                scheduler.failCount = 0;
                int interval = ConfigHolder.config.remoteConfig().installCheckInterval;
                // A remote interval of zero or less falls back to 15; for example, 0 gives 15 and
                // 20 stays 20.
                scheduler.intervalSeconds = interval <= 0 ? 15 : interval;
                scheduler.timer = new Timer();
                // The scheduler receives a weak reference to itself.
                scheduler.selfRef = new WeakReference<>(scheduler);
                scheduler.start();
                return;
            }
            default: {
                SdkState config = ConfigHolder.config;
                // All of the mode-1 work, including the cancel, runs only while state.enabled is
                // false; otherwise the task just returns.
                if (!config.state.enabled) {
                    Context context = config.context;
                    // When there is no context, the report is submitted without checking
                    // connectivity; the network test applies only when a context exists.
                    if (!Checks.notNull(context) || NetworkUtils.isConnected(context)) {
                        ReportManager reportManager = ReportHolder.instance;
                        reportManager.executor.submit(new ReportRunnable(3, reportManager, true));
                    }
                    try {
                        // The report run is already submitted before this pause, and the flags are
                        // set only after it.
                        Thread.sleep(500L);
                        RuntimeFlags flags = config.runtimeFlags();
                        flags.installChecked = true;
                        flags.refreshChecked = true;
                        PluginBridge bridge = PluginHolder.instance;
                        if (Checks.notEmpty("is_refresh_install")) {
                            PluginDelegate delegate = (PluginDelegate) bridge.delegate;
                            if (Checks.notNull(delegate)) {
                                try {
                                    delegate.onRefreshInstall();
                                } catch (Exception e) {
                                    ConfigHolder.config.logger().error(e);
                                }
                            }
                        }
                        EventQueueHolder.instance.flush();
                    } catch (InterruptedException e) {
                        // An interrupt during the pause becomes an unchecked exception, which
                        // skips the flush and the cancel.
                        throw new RuntimeException(e);
                    }
                    cancel();
                }
                return;
            }
        }
    }

    public InstallTask(Timer timer) {
        mode = 1;
        if (Checks.notNull(timer)) {
            // The delay of 0 with no period runs this task once, at once; a null timer leaves the
            // task unscheduled.
            timer.schedule(this, 0L);
        }
    }
}
