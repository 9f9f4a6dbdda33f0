/*
 * Names every thread it creates from a type code. Codes 0, 1 and 2 give the debug, record-log and
 * regular-report names, and any other code gives se_sp_handler.
 */
package d6;

import java.util.concurrent.ThreadFactory;

public final class ReportThreadFactory implements ThreadFactory {
    public final int type;

    public ReportThreadFactory(final int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        // All threads of one factory share one name, so only the pool they belong to tells them
        // apart.
        switch (this.type) {
            case 0: {
                return new Thread(runnable, "SE_DEBUG_MODEL_REPORT");
            }
            case 1: {
                return new Thread(runnable, "SE_RECORD_LOG_REPORT");
            }
            case 2: {
                return new Thread(runnable, "SE_REPORT");
            }
            default: {
                return new Thread(runnable, "se_sp_handler");
            }
        }
    }
}
