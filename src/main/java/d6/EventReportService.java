/*
 * Holds a shared ReportManager whose threads are named SE_REPORT.
 */
package d6;

public abstract class EventReportService {
    public static final ReportManager reportExecutor = new ReportManager(2);
}
