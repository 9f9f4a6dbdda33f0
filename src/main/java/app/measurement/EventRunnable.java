/*
 * Holds untyped arguments for one of three deferred actions and performs it in run, chosen by
 * kind. The actions are: updating the controller's active package and screen, setting a property
 * on an AnalyticsLogger, or logging a screen change through a ScreenTracker. The runtime types of
 * target, value, extra and extra2 depend on kind, and each branch casts them. A mismatch therefore
 * surfaces as a ClassCastException when the task runs, not when it is built.
 */
package app.measurement;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final int kind;
    /**
     * For kind 0 this is a MeasurementServiceImpl, for 1 an AnalyticsLogger, and otherwise a
     * ScreenTracker.
     */
    public final Object target;
    public final Object value;
    public final Object extra;
    public final Object extra2;
    public final long timestamp;

    public EventRunnable(Object target, Object value, Object extra, Object extra2, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.extra2 = extra2;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String key = (String) this.extra;
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.target;
                String name = (String) this.value;
                // A null name clears the active screen instead of recording a new one.
                if (name == null) {
                    AnalyticsEventController analyticsEventController = measurementServiceImpl.serviceContext;
                    analyticsEventController.getScheduler().checkOnWorkerThread();
                    String current = analyticsEventController.activePackage;
                    // The clear happens only if no package is active or the same package is. A
                    // different active package keeps its package and screen untouched.
                    if (current == null || current.equals(key)) {
                        analyticsEventController.activePackage = key;
                        analyticsEventController.activeScreen = null;
                        return;
                    }
                    return;
                }
                String detail = (String) this.extra2;
                long time = this.timestamp;
                // With a name present, a new screen entry is built from the timestamp, the detail
                // string and the name. It then replaces the active package and screen, whatever
                // package was active before.
                BatchQueue screen = new BatchQueue(time, detail, name);
                AnalyticsEventController controller = measurementServiceImpl.serviceContext;
                controller.getScheduler().checkOnWorkerThread();
                String previous = controller.activePackage;
                if (previous != null) {
                    previous.equals(key);
                }
                controller.activePackage = key;
                controller.activeScreen = screen;
                return;
            case 1:
                Object propertyValue = this.extra2;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.target;
                analyticsLogger.setProperty(this.timestamp, propertyValue, (String) this.value, (String) this.extra);
                return;
            default:
                // Screen name and class are removed from the bundle object itself before the
                // remaining parameters are sanitized as a screen_view event.
                Bundle bundle = (Bundle) this.value;
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                EventLogger logger = ((AnalyticsContext) screenTracker.context).eventLogger;
                AnalyticsContext.requireInitialized(logger);
                Bundle params = logger.sanitizeParams("screen_view", bundle, null, false);
                // extra and extra2 are passed as the two BatchQueue screen entries, followed by
                // the timestamp and the sanitized parameters.
                screenTracker.trackScreenChange((BatchQueue) this.extra, (BatchQueue) this.extra2, this.timestamp, true, params);
                return;
        }
    }
}
