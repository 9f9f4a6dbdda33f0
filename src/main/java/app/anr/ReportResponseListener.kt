/*
 * Handles the server reply to a report upload. When the reply carries no error and its JSON has
 * success true, each sent item's data is removed from Analytics; otherwise the items are kept.
 * Mode 0 runs the same steps inside a CrashGuard check and handler keyed on ReportGate.
 */
package app.anr

import app.downgrade.Analytics
import guard.CrashGuard
import network.Response
import network.ResponseCallback
import org.json.JSONException
import records.ReportItem

class ReportResponseListener(
    val mode: Int,
    val items: List<ReportItem>
) : ResponseCallback {
    override fun onResponse(result: Response) {
        if (mode == 0) {
            if (!CrashGuard.isSkipped(ReportGate::class.java)) {
                try {
                    try {
                        // The return leaves onResponse entirely. A JSONException, for example from
                        // a missing success key, is swallowed. In both cases the items stay
                        // stored.
                        if (result.error != null) return

                        val ok = result.json?.getBoolean("success") ?: false
                        if (ok) {
                            for (item in items) {
                                Analytics.removeReport(item.data)
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(e, ReportGate::class.java)
                }
            }
        } else {
            try {
                if (result.error != null) return

                val ok = result.json?.getBoolean("success") ?: false
                if (ok) {
                    for (item in items) {
                        Analytics.removeReport(item.data)
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }
}
