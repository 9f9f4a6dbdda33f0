/*
 * Applies one session timeout value in one of two ways chosen by kind: it either writes the value
 * to the preferences and logs it at debug level, or starts a session on the logger and then
 * submits work to the context's executor.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    /**
     * Only 0 is matched; every other value, negatives included, takes the default branch.
     */
    public final int kind;
    public final AnalyticsLogger logger;
    public final long timeout;

    public SessionTimeoutTask(AnalyticsLogger logger, long timeout, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        // kind 0 stores the session timeout in the preferences; any other kind hands it to the logger
        switch (kind) {
            case 0:
                ValueHolder valueHolder = this.logger;
                // The logger's context is assumed to be an AnalyticsContext; any other type throws
                // ClassCastException here.
                AnalyticsContext analyticsContext = (AnalyticsContext) valueHolder.context;
                AppPreferences appPreferences = analyticsContext.prefs;
                AnalyticsContext.initPrefs(appPreferences);
                appPreferences.sessionTimeout.setValue(this.timeout);
                AnalyticsContext analyticsContext2 = (AnalyticsContext) valueHolder.context;
                ScreenLogger screenLogger = analyticsContext2.screenLogger;
                AnalyticsContext.initLogger(screenLogger);
                Long valueOf = Long.valueOf(this.timeout);
                DebugGate debugGate = screenLogger.debugGate;
                // The debug entry is written only after the preference holds the new value.
                debugGate.log(valueOf, "Session timeout duration set");
                return;
            default:
                // The timeout goes to beginSession together with true.
                this.logger.beginSession(this.timeout, true);
                ((AnalyticsContext) this.logger.context).getExecutor().execute(new AtomicReference<>());
                return;
        }
    }
}
