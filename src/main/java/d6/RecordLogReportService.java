/*
 * Holds a shared ReportManager whose threads are named SE_RECORD_LOG_REPORT.
 */
package d6;

public abstract class RecordLogReportService {
    public static final ReportManager recordLogExecutor = new ReportManager(1);
}
