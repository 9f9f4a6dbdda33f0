package W5;

import android.content.Context;

import network.NetworkUtils;
import remote.RemoteConfig;
import report.ReportHolder;
import d6.ReportManager;
import task.ReportRunnable;
import util.Checks;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeatedly submits a report run while state.enabled is false. The interval comes from the remote
 * config, in seconds, or defaults to 30 seconds. The first run waits one full interval.
 */
public final class ReportTimerTask extends TimerTask {

    public int interval = 30000;

    public ReportTimerTask(Timer timer) {
        RemoteConfig remoteConfig = ConfigHolder.config.remoteConfig();
        if (Checks.notNull(remoteConfig)) {
            // The remote value is in seconds and is turned into milliseconds; 60 becomes 60000,
            // and zero or less gives the 30000 default.
            interval = remoteConfig.reportIntervalSeconds;
            if (interval <= 0) {
                interval = 30000;
            } else interval *= 1000;
        }
        if (Checks.notNull(timer)) {
            // The same value is used for the first delay and for the period.
            timer.schedule(this, interval, interval);
        }
    }

    @Override
    public void run() {
        SdkState config = ConfigHolder.config;
        if (!config.state.enabled) {
            Context context = config.context;
            // With no context the report is submitted without a connectivity check.
            if (!Checks.notNull(context) || NetworkUtils.isConnected(context)) {
                ReportManager reportManager = ReportHolder.instance;
                reportManager.executor.submit(new ReportRunnable(3, reportManager, false));
            }
        }
    }
}
