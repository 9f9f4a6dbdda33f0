/*
 * Holds the single EventQueue, which starts with started and running both false, so its track and
 * flush do nothing until running is set to true.
 */
package W5;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EventQueueHolder {
    public static final EventQueue instance;

    static {
        EventQueue q = new EventQueue();
        q.started = new AtomicBoolean(false);
        q.running = false;
        instance = q;
    }
}
