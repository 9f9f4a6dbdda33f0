/*
 * Holds state built from a StateBuilder: a cache map, a component config, and an enabled flag
 * copied from the builder. ready always starts false, and executor is left null until some other
 * code assigns it.
 */
package W5;

import java.util.HashMap;

import builder.StateBuilder;
import callback.AttributionCallback;
import module.ComponentConfig;

public final class ManagerState {
    public final HashMap cache;
    public final ComponentConfig component;
    public boolean enabled;
    public boolean ready;
    public AttributionCallback executor;

    public ManagerState(StateBuilder builder) {
        cache = (HashMap) builder.cache;
        component = (ComponentConfig) builder.component;
        enabled = builder.enabled;
        ready = false;
    }
}
