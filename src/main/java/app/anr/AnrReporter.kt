/*
 * Reports app-not-responding states of this process. reportAnr reads the ActivityManager's
 * processes in an error state. For each NOT_RESPONDING entry with this app's uid, it snapshots the
 * main thread's stack as a JSON array of frame strings and submits it with the entry's short
 * message.
 */
package app.anr

import app.downgrade.Analytics
import android.app.ActivityManager
import android.os.Looper
import guard.CrashGuard
import org.json.JSONArray
import reporting.ReportRequest
import tasks.ReportSender
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    val uid = android.os.Process.myUid()
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the last stack that was sent; a stack equal to it is skipped, so the same hang is not
     * reported twice in a row.
     */
    var lastStack = ""

    val sender = ReportSender(2)

    fun reportAnr(manager: ActivityManager) {
        // When CrashGuard skips this class the method does nothing, and any throwable from the
        // work below goes to CrashGuard.handle instead of propagating.
        if (!CrashGuard.isSkipped(AnrReporter::class.java)) {
            try {
                val processes = manager.processesInErrorState
                if (!processes.isNullOrEmpty()) {
                    for (report in processes) {
                        if (report.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && report.uid == uid) {
                            val mainThread = Looper.getMainLooper().thread
                            val stackTrace = mainThread.stackTrace
                            val jsonArray = JSONArray().apply {
                                for (frame in stackTrace) {
                                    put(frame.toString())
                                }
                            }
                            val currentStack = jsonArray.toString()
                            if (currentStack != lastStack && Analytics.isTrackedThread(mainThread)) {
                                lastStack = currentStack
                                ReportRequest.create(report.shortMsg, currentStack).submit()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handle(e, AnrReporter::class.java)
            }
        }
    }
}
