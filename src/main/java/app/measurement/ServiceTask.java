package app.measurement;

/**
 * Base for components that belong to an {@link AnalyticsEventController}.
 */
public abstract class ServiceTask extends HostedComponent {

    public final AnalyticsEventController service;

    /**
     * The host is taken from the controller, so both share it.
     */
    public ServiceTask(AnalyticsEventController service) {
        super(service.host);
        this.service = service;
    }
}
