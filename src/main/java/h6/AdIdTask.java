/*
 * Callable that reads one value from an advertising info object through reflection, so the
 * object's class is never referenced directly. kind selects the value, and target is the object it
 * is read from. Any reflective failure, such as a missing method or an exception from the call, is
 * swallowed and yields null.
 */
package h6;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public final class AdIdTask implements Callable {
    /**
     * 0 selects the tracking-allowed flag; every other value selects the id.
     */
    public final int kind;
    /**
     * Object whose no-argument methods are looked up by name; a null target throws inside the try
     * and yields null.
     */
    public final Object target;

    public AdIdTask(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    // Reads the advertising info object reflectively: kind 0 yields whether tracking is allowed,
    // any other kind yields the advertising id.
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Object info = this.target;
                Boolean allowed = null;
                try {
                    // A null parameter-type array means the method takes no arguments.
                    Method method = info.getClass().getMethod("isLimitAdTrackingEnabled", null);
                    Boolean limited = (Boolean) (method == null ? null : method.invoke(info, null));
                    if (limited != null) {
                        // Inverts the limit flag, so a limited result of true returns false; a
                        // null flag leaves the result null.
                        allowed = !limited;
                    }
                } catch (Throwable unused) {
                }
                return allowed;
            }
            default: {
                Object info = this.target;
                String id = null;
                try {
                    Method method = info.getClass().getMethod("getId", null);
                    // A non-String return fails the cast inside the try, so it also yields null.
                    id = (String) (method == null ? null : method.invoke(info, null));
                } catch (Throwable unused) {
                }
                return id;
            }
        }
    }
}
