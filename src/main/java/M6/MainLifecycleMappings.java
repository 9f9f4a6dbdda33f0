/*
 * Gives each Lifecycle.Event ordinal a switch case number: ON_START gets 1, ON_STOP gets 2 and
 * every other event 0.
 */
package M6;

import androidx.lifecycle.Lifecycle;

public abstract class MainLifecycleMappings {
    // switch case index for each lifecycle event
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // A separate try for each store lets an event missing at run time leave its slot 0 rather
        // than stop class loading.
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
