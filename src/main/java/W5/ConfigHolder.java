/*
 * Holds the one process-wide SdkState, created with collection enabled and debug mode off.
 */
package W5;

public abstract class ConfigHolder {

    public static final SdkState config;

    static {
        SdkState s = new SdkState();
        s.collectEnabled = true;
        s.debugMode = false;
        config = s;
    }
}
