/*
 * Enforces a single initialization. initialize runs onInitialize, then bumps the controller's
 * initializedCount and sets the flag, so an onInitialize that throws leaves both unchanged and can
 * be called again. ensureInitialized guards later use.
 */
package app.measurement;

/**
 * A component that must be initialized exactly once before it is used.
 */
public abstract class InitializableTask extends ServiceTask {
    public boolean initialized;

    public InitializableTask(AnalyticsEventController service) {
        super(service);
        service.retryCount++;
    }

    public abstract void onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        service.initializedCount++;
        initialized = true;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
