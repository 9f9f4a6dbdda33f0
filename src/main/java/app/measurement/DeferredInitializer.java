/*
 * Base for AnalyticsContext components, each counted in componentCount when built;
 * checkInitialized throws until initialize has marked it.
 */
package app.measurement;

public abstract class DeferredInitializer extends AnalyticsComponent
{
    public boolean initialized;

    public DeferredInitializer(AnalyticsContext analyticsContext)
    {
        super(analyticsContext);
        ((AnalyticsContext) host).componentCount++;
    }

    public abstract boolean canInitialize();

    public final void initialize()
    {
        if(initialized)
            throw new IllegalStateException("Can't initialize twice");
        // Only a false canInitialize notifies the host and sets the flag; a true result leaves it
        // unset, so initialize can run again.
        if(!canInitialize())
        {
            ((AnalyticsContext) host).onComponentInitialized();
            initialized = true;
        }
    }

    public final void checkInitialized()
    {
        if(!initialized)
            throw new IllegalStateException("Not initialized");
    }
}
