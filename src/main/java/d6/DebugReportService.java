/*
 * Holds a shared ReportManager whose threads are named SE_DEBUG_MODEL_REPORT.
 */
package d6;

public abstract class DebugReportService {
    public static final ReportManager debugExecutor = new ReportManager(0);
}
