/*
 * Runs one of four operations on a single EventRecord against the service's controller, chosen by
 * the kind fixed at construction. Every branch first calls ensureReady on the controller. Branches
 * 1 and 2 also check that they run on the scheduler's worker thread and that the controller is
 * initialized, and they check the record's package name before acting.
 */
package app.measurement;

import app.util.DataStore;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 processes the record, 1 realizes it, 2 applies consent from it,
     * and any other value refreshes it.
     */
    public final int kind;
    public final MeasurementServiceImpl service;
    public final EventRecord event;

    public DispatchRunnable(MeasurementServiceImpl service, EventRecord event, int kind) {
        this.kind = kind;
        this.service = service;
        this.event = event;
    }

    @Override
    public final void run() {
        AnalyticsEventController analyticsEventController;
        switch (this.kind) {
            case 0:
                this.service.serviceContext.ensureReady();
                EventRecord eventRecord = this.event;
                this.service.serviceContext.processRecord(eventRecord);
                return;
            case 1:
                this.service.serviceContext.ensureReady();
                analyticsEventController = this.service.serviceContext;
                analyticsEventController.getScheduler().checkOnWorkerThread();
                analyticsEventController.checkInitialized();
                EventRecord record = this.event;
                DataStore.checkPackage(record.packageName);
                analyticsEventController.realize(record);
                return;
            case 2:
                this.service.serviceContext.ensureReady();
                analyticsEventController = this.service.serviceContext;
                analyticsEventController.getScheduler().checkOnWorkerThread();
                analyticsEventController.checkInitialized();
                EventRecord consentRecord = this.event;
                DataStore.checkPackage(consentRecord.packageName);
                ConsentSettings consent = ConsentSettings.parse(100, consentRecord.eventPayload);
                String packageName = consentRecord.packageName;
                // Taken before storeConsent runs, so the change test below compares against the
                // state held before this update.
                ConsentSettings consentState = analyticsEventController.getConsentState(packageName);
                analyticsEventController.getLogger().verbose.log(packageName, consent, "Setting consent, package, consent");
                analyticsEventController.storeConsent(packageName, consent);
                // The change test is limited to the consent types that the new settings contain.
                ConsentType[] consentTypes = (ConsentType[]) consent.settings.keySet().toArray(new ConsentType[0]);
                // The record is processed again only when the comparison reports a change.
                // Otherwise the new consent is stored and nothing further happens.
                if (consent.changedFrom(consentState, consentTypes)) {
                    analyticsEventController.processRecord(consentRecord);
                    return;
                }
                return;
            // Kind 3, and any value outside 0 to 2, ends up here.
            default:
                this.service.serviceContext.ensureReady();
                EventRecord pendingRecord = this.event;
                this.service.serviceContext.refreshRecord(pendingRecord);
                return;
        }
    }
}
