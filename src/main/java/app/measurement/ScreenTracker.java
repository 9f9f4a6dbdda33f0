/*
 * Keeps track of the app's current screen and reports screen changes. setCurrentScreen records the
 * new screen in volatile fields and posts a ScreenChangeTask to the task executor.
 * trackScreenChange logs a "_vs" event only when the id, name or referrer name differs from the
 * previous screen. It then closes engagement for the screen being left and replaces currentScreen.
 * A ConcurrentHashMap caches one screen per Activity, filled from saved state or lazily, and
 * forcedScreen overrides that lookup when set.
 */
package app.measurement;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;

import B5.DispatchTask;
import util.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

public final class ScreenTracker extends DeferredInitializer {

    public final Object lock = new Object();
    public final ConcurrentHashMap activityScreens = new ConcurrentHashMap();
    public Activity currentActivity;
    public BatchQueue currentScreen;
    public volatile BatchQueue previousScreen;
    public volatile BatchQueue forcedScreen;
    public BatchQueue lastManualScreen;
    public volatile BatchQueue latestScreen;
    public boolean sessionStarted;
    public volatile boolean screenTrackingEnabled;

    public ScreenTracker(AnalyticsContext analyticsContext) {
        super(analyticsContext);
    }

    /**
     * A null canonical name, as for anonymous or local classes, gives "Activity". Otherwise the
     * last dotted segment is used, cut to 100 characters. For example, "com.x.MainActivity" gives
     * "MainActivity".
     */
    public final String getActivityName(Class activityClass) {
        String canonicalName = activityClass.getCanonicalName();

        if (canonicalName == null) {
            return "Activity";
        }

        String[] parts = canonicalName.split("\\.");
        String simpleName = parts.length > 0 ? (parts[parts.length - 1]) : "";

        int activityNameMaxLength = 100;

        return simpleName.length() > activityNameMaxLength ? (simpleName.substring(0, activityNameMaxLength)) : simpleName;
    }

    public final void trackScreenChange(BatchQueue nextScreen, BatchQueue previousScreen, long timestamp, boolean isAutoTracked, Bundle bundle) {
        boolean screenChanged;
        int endPrevious = 0;
        this.checkInitialized();
        // A screen counts as unchanged only when a previous screen exists and its id, name and
        // referrer name all match. A null previous screen always counts as a change.
        if (previousScreen != null && previousScreen.id == nextScreen.id && Strings.equal(nextScreen.name, previousScreen.name) && Strings.equal(nextScreen.referrerName, previousScreen.referrerName)) {
            screenChanged = false;
        } else {
            screenChanged = true;
        }
        // Engagement for the old screen is closed only for auto-tracked changes when a current
        // screen already exists.
        if (isAutoTracked && this.currentScreen != null) {
            endPrevious = 1;
        }

        AnalyticsContext analyticsContext = (AnalyticsContext) this.context;
        if (screenChanged) {
            // The caller's bundle is copied, so the keys added below do not leak back into it.
            Bundle params = bundle != null ? new Bundle(bundle) : new Bundle();
            EventLogger.addScreenInfo(nextScreen, params, true);

            if (previousScreen != null) {
                String referrerName = previousScreen.referrerName;
                if (referrerName != null) {
                    params.putString("_pn", referrerName);
                }

                String name = previousScreen.name;
                if (name != null) {
                    params.putString("_pc", name);
                }

                params.putLong("_pi", previousScreen.id);
            }

            if (endPrevious != 0) {
                BackgroundHandler backgroundHandler = analyticsContext.backgroundHandler;
                AnalyticsContext.checkReady(backgroundHandler);
                SessionManager sessionManager = backgroundHandler.sessionManager;
                // The elapsed time is measured from the session manager's last mark, and the mark
                // is moved forward even when nothing is logged. For example, a lastTime of 5000
                // and a timestamp of 8000 log 3000, while a zero or negative gap is skipped.
                long elapsed = timestamp - sessionManager.lastTime;
                sessionManager.lastTime = timestamp;
                if (elapsed > 0L) {
                    EventLogger eventLogger = analyticsContext.eventLogger;
                    AnalyticsContext.checkNotNull(eventLogger);
                    eventLogger.logSession(params, elapsed);
                }
            }

            if (!analyticsContext.config.isEnabled()) {
                params.putLong("_mst", 1L);
            }

            // Screens set by the app are logged with origin "app" and can carry their own start
            // time. A start time of zero falls back to the current wall-clock time.
            String origin = nextScreen.fromApp ? "app" : "auto";
            analyticsContext.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            if(nextScreen.fromApp) {
                long appStartTime = nextScreen.appStartTime;
                if (appStartTime != 0L) {
                    currentTimeMillis = appStartTime;
                }
            }
            AnalyticsLogger analyticsLogger = analyticsContext.analyticsLogger;
            AnalyticsContext.checkReady(analyticsLogger);

            analyticsLogger.logEvent(currentTimeMillis, params, origin, "_vs");
        }
        // This runs before currentScreen is replaced, so engagement is charged to the screen being
        // left and not to nextScreen.
        if (endPrevious != 0) {
            this.updateEngagement(this.currentScreen, true, timestamp);
        }
        this.currentScreen = nextScreen;
        // Only app-set screens are remembered here, which gives getScreen a fallback when no
        // current screen exists.
        if(nextScreen.fromApp) {
            this.lastManualScreen = nextScreen;
        }
        ActionQueue actionQueue = analyticsContext.actionQueue();
        actionQueue.checkInitialized();
        actionQueue.ensureInitialized();
        actionQueue.enqueue(new DispatchTask(17, actionQueue, nextScreen));
    }

    public final void restoreScreenState(Activity activity, Bundle bundle) {
        // Nothing is restored when the config is disabled, the bundle is null or the nested screen
        // bundle is absent. A missing "id" reads as 0 through Bundle.getLong.
        if (!((AnalyticsContext) this.context).config.isEnabled()) {
            return;
        }

        if (bundle == null) {
            return;
        }

        BaseBundle savedBundle = bundle.getBundle("com.google.app_measurement.screen_service");
        if (savedBundle == null) {
            return;
        }

        String name = savedBundle.getString("name");
        String referrer_name = savedBundle.getString("referrer_name");
        long id = savedBundle.getLong("id");

        BatchQueue screen = new BatchQueue(id, name, referrer_name);
        this.activityScreens.put(activity, screen);
    }

    /**
     * A screen is created and cached on the first lookup for an activity. It uses the event
     * logger's current time as its id, a null name and the activity's class name as its third
     * argument. The cache entry is created even when forcedScreen is set, and forcedScreen then
     * wins.
     */
    public final BatchQueue getScreenForActivity(Activity activity) {
        Preconditions.checkNotNull(activity);
        BatchQueue screen = (BatchQueue) this.activityScreens.get(activity);
        if (screen == null) {
            String activityName = getActivityName(activity.getClass());
            EventLogger eventLogger = ((AnalyticsContext) this.context).eventLogger;
            AnalyticsContext.checkNotNull(eventLogger);
            long now = eventLogger.getCurrentTime();
            screen = new BatchQueue(now, null, activityName);
            this.activityScreens.put(activity, screen);
        }

        if (this.forcedScreen != null) {
            screen = this.forcedScreen;
        }
        return screen;
    }

    public final void setCurrentScreen(Activity activity, BatchQueue screen, boolean isAutoTracked) {
        BatchQueue previousScreen;
        BatchQueue nextScreen = screen;
        // The previous screen is latestScreen when one exists, and otherwise the older
        // previousScreen field. Both fields are shifted before the task is posted, so later calls
        // see the new screen at once.
        if (this.latestScreen == null) {
            previousScreen = this.previousScreen;
        } else {
            previousScreen = this.latestScreen;
        }

        // A screen without a name is rebuilt through the five-argument constructor, with the
        // activity's class name filled in. A null activity leaves that value null.
        if (screen.name == null) {
            String activityName = activity != null ? getActivityName(activity.getClass()) : null;
            nextScreen = new BatchQueue(screen.referrerName, activityName, screen.id, screen.fromApp, screen.appStartTime);
        }

        this.previousScreen = this.latestScreen;
        this.latestScreen = nextScreen;
        ((AnalyticsContext) this.context).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        TaskExecutor executor = ((AnalyticsContext) this.context).taskExecutor;
        AnalyticsContext.requireExecutor(executor);
        // The screen change is processed on the executor, with the elapsed-realtime reading taken
        // here at call time.
        executor.execute(new ScreenChangeTask(this, nextScreen, previousScreen, elapsedRealtime, isAutoTracked));
    }

    public final void updateEngagement(BatchQueue screen, boolean endSession, long time) {
        AnalyticsContext analyticsContext = (AnalyticsContext) this.context;
        // The session timer is restarted at the current elapsed realtime before the session
        // manager is updated.
        SessionTimer sessionTimer = analyticsContext.getSessionTimer();
        analyticsContext.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        sessionTimer.start(elapsedRealtime);
        boolean pendingSession = screen != null && screen.pendingSession;
        BackgroundHandler backgroundHandler = analyticsContext.backgroundHandler;
        AnalyticsContext.checkReady(backgroundHandler);
        SessionManager sessionManager = backgroundHandler.sessionManager;
        // The screen's pendingSession flag is cleared only when the session manager's update
        // reports true. A null screen passes false and is left untouched.
        if (sessionManager.update(time, pendingSession, endSession) && screen != null) {
            screen.pendingSession = false;
        }

    }

    public final BatchQueue getScreen(boolean isAutoTracked) {
        ensureInitialized();
        checkInitialized();
        // When isAutoTracked is false, the current screen is returned even if it is null. When it
        // is true, lastManualScreen is returned in place of a missing current screen.
        if (!isAutoTracked) {
            return this.currentScreen;
        }
        BatchQueue screen = this.currentScreen;
        if (screen != null) {
            return screen;
        }
        return lastManualScreen;
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }
}
