/*
 * Runs one database query for a package, origin and tag, and returns the result through Callable.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    /**
     * Kinds 0 and 1 both call queryEntries. Kind 2 and any other value call queryRecords. All
     * kinds pass the same three arguments.
     */
    public final int kind;
    public final MeasurementServiceImpl service;
    public final String packageName;
    public final String origin;
    public final String tag;

    public QueryTask(MeasurementServiceImpl service, String packageName, String origin, String tag, int kind) {
        this.kind = kind;
        this.service = service;
        this.packageName = packageName;
        this.origin = origin;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        EventDatabase database;
        switch (this.kind) {
            case 0:
                // Every branch calls ensureReady and then checks that the database is initialized
                // before querying. The database is read from the controller on each call rather
                // than held by the task.
                this.service.serviceContext.ensureReady();
                database = this.service.serviceContext.database;
                AnalyticsEventController.requireInitialized(database);
                // The query result is returned as is, typed only as Object by the raw Callable.
                return database.queryEntries(this.packageName, this.origin, this.tag);
            case 1:
                this.service.serviceContext.ensureReady();
                database = this.service.serviceContext.database;
                AnalyticsEventController.requireInitialized(database);
                return database.queryEntries(this.packageName, this.origin, this.tag);
            case 2:
                this.service.serviceContext.ensureReady();
                database = this.service.serviceContext.database;
                AnalyticsEventController.requireInitialized(database);
                return database.queryRecords(this.packageName, this.origin, this.tag);
            default:
                this.service.serviceContext.ensureReady();
                database = this.service.serviceContext.database;
                AnalyticsEventController.requireInitialized(database);
                return database.queryRecords(this.packageName, this.origin, this.tag);
        }
    }
}
