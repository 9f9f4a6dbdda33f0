package app.measurement;

import android.os.SystemClock;

/**
 * Holds a name together with the elapsed realtime at which it was created.
 */
public final class TimedSession {

    public final String name;
    public final long startTime;

    public TimedSession(AnalyticsEventController service, String name) {
        this.name = name;
        // The clock is only null-checked; the start time comes straight from
        // SystemClock.elapsedRealtime.
        service.getClock().getClass();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
