/*
 * Polls AppState.gaid from the stored "adid" value after obtain() runs, but only once the store
 * reports initialized; the caller owns the counter and it persists across calls, so all calls
 * share the five-attempt budget.
 */
package M6

import attribution.AttributionStore as EventQueueHolder
import attribution.AttributionStore as GaidHolder
import attribution.AttributionStore as StateChecks
import kotlinx.coroutines.delay
import attribution.AttributionStore as Prefs
import state.AppState

// Reads the advertising id, retrying every 3 seconds until it is set or five attempts were made.
suspend fun AdIdCoroutine(counter: kotlin.jvm.internal.Ref.IntRef) {
    if (AppState.gaid.isEmpty() && counter.element < 5) {
        delay(3000L)
        while (true) {
            val initialized = EventQueueHolder.instance.initialized
            StateChecks.checkState(initialized)
            // An uninitialized store sets the id to empty, which forces another 3-second wait.
            AppState.gaid = if (initialized) {
                GaidHolder.instance.obtain()
                Prefs.getString("adid")
            } else {
                ""
            }
            counter.element = counter.element + 1
            if (AppState.gaid.isNotEmpty() || counter.element >= 5) break
            delay(3000L)
        }
    }
}
