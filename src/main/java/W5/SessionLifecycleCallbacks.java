/*
 * Follows the activity lifecycle to start and end sessions. Started activities are counted by hash
 * code. When the last one stops, outside a configuration change, a SessionEndTimer ticks every
 * second. Resuming cancels that timer and, when the gap since the last pause is long enough,
 * begins a new session: it sets a fresh session id, tracks an APPLICATION_START event, flushes the
 * queue, and posts worker message 1001. Worker messages go to an AnalyticsHandler running on its
 * own HandlerThread.
 */
package W5;

import app.events.AnalyticsHandler;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import bridge.PluginBridge;

import event.Event;
import event.EventType;

import plugin.PluginDelegate;
import plugin.PluginHolder;

import session.SessionEndTimer;

import util.Checks;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tracks application start and session end from activity lifecycle callbacks.
 */
public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public AnalyticsHandler handler;
    /**
     * The starting value is -1, not 0, so the pausedTime == 0 branch in onActivityResumed does not
     * fire on its own.
     */
    public long pausedTime = -1;
    public int activityCount = 0;
    /**
     * Holds hash codes of started and not yet stopped activities; an empty set means nothing is
     * visible.
     */
    public final HashSet activityHashCodes = new HashSet();
    public SessionEndTimer session;
    public boolean firstStart = true;
    public boolean visible = true;
    public Event pendingEvent;
    /**
     * Passed to SessionEndTimer so that it holds this object only weakly.
     */
    public final WeakReference selfRef = new WeakReference(this);
    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    public SessionLifecycleCallbacks() {
        try {
            HandlerThread handlerThread = new HandlerThread("SE_APPEND_DATA_THREAD ");
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            // If setup throws, handler stays null and sendWorkerMessage becomes a no-op.
            handler = new AnalyticsHandler(this, looper, 3);
        } catch (Exception e) {
            ConfigHolder.config.logger().error(e);
        }
    }

    public void sendWorkerMessage(int type, long delay) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = type;
        // A delay of zero or less sends the message at once.
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            return;
        }
        // The set ignores duplicates, so an activity started twice is still stored once.
        if(!Checks.notNull(activityHashCodes) || !(Checks.notNull(activity) && activityHashCodes.contains(activity.hashCode()))) {
            // avoid when the value of activityHashCodes is null to throwing an NullPointerException.
            if(Checks.notNull(activityHashCodes)){
                activityHashCodes.add(activity.hashCode());
            }
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Application.ActivityLifecycleCallbacks.super.onActivityPostStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }

        // Any pending session-end ticking stops as soon as any activity resumes.
        if(Checks.notNull(session)){
            Timer timer = (Timer) session.timer;
            if(Checks.notNull(timer)){
                timer.cancel();
            }
        }

        long nowTime = SystemClock.elapsedRealtime();

        // && binds tighter than ||, so this reads pausedTime == 0 || (gap >= 30000 && session !=
        // null). For example, a pause at 10,000 and a resume at 45,000 give a 35,000 ms gap, which
        // starts a new session once a session timer has existed.
        if (pausedTime == 0 || (nowTime - pausedTime) >= 30000 && Checks.notNull(session)) {
            // The session id is a random UUID with its dashes removed, which leaves 32 hex
            // characters.
            ConfigHolder.config.sessionId = UUID.randomUUID().toString().replace("-","");
            Event tEvent = new Event(EventType.TRACK_EVENT_TYPE_APPLICATION_START, "", null, null);
            EventQueueHolder.instance.track(tEvent);
            EventQueueHolder.instance.flush();
            sendWorkerMessage(1001, 0);
        }

        if (Checks.notNull(null)){
            throw null;
        }

        // Each resume posts its own callback task on the shared executor.
        callbackExecutor.submit(
                new CallbackTask(2, this, activity
                )
        );
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Uses the same elapsedRealtime clock as the gap test in onActivityResumed.
        pausedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityStopped(Activity activity) {

        PluginBridge bridge = PluginHolder.instance;
        // The exit time is sent to the plugin delegate on every stop, before the null-activity
        // check.
        long exitTime = SystemClock.elapsedRealtime();
        if (Checks.notEmpty("exit_app_time")) {
            PluginDelegate delegate = (PluginDelegate) bridge.delegate;
            if (Checks.notNull(delegate)) {
                try {
                    delegate.onExitApp(exitTime);
                } catch (Exception e) {
                    ConfigHolder.config.logger().error(e);
                }
            }
        }
        if (activity == null) {
            return;
        }

        if(Checks.notNull(null)){
            throw null;
        }
        if(Checks.notNull(activityHashCodes) && Checks.notNull(activity) && activityHashCodes.contains(activity.hashCode())){
            // avoid when the value of activityHashCodes is null to throwing an NullPointerException.
            if(Checks.notNull(activityHashCodes)){
                activityHashCodes.remove(activity.hashCode());
            }

            if(Checks.notNull(activityHashCodes) && activityHashCodes.size() <= 0){
                // A configuration change such as rotation leaves the set empty but starts no
                // session-end timer.
                if(activity.isChangingConfigurations()){
                    return;
                }
                // Each time the last activity stops, a new SessionEndTimer replaces the field; its
                // task starts immediately and repeats every 1000 ms.
                SessionEndTimer os = new SessionEndTimer(this.selfRef);
                this.session = os;
                if(Checks.notNull(os.timer)){
                    ((Timer) os.timer).schedule(new SessionTimerTask(0, os), 0, 1000);
                }
            }
            return;
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
