package M6

import attribution.AttributionStore as EventQueueHolder
import attribution.AttributionStore as StateChecks
import kotlinx.coroutines.delay
import attribution.AttributionStore as Prefs
import state.AppState

// Reads the distinct id, retrying every 3 seconds until it is set or five attempts were made.
suspend fun DistinctIdCoroutine(counter: kotlin.jvm.internal.Ref.IntRef) {
    // The shared counter is skipped once an id is set or it already reached 5, so repeated calls
    // stop retrying.
    if (AppState.distinctId.isEmpty() && counter.element < 5) {
        delay(3000L)
        while (true) {
            val initialized = EventQueueHolder.instance.initialized
            StateChecks.checkState(initialized)
            val distinctId: String? = if (initialized) Prefs.getString("distinct_id") else null
            // A null from either branch leaves the id unset, so the loop retries.
            if (distinctId != null) AppState.distinctId = distinctId
            counter.element = counter.element + 1
            if (AppState.distinctId.isNotEmpty() || counter.element >= 5) break
            delay(3000L)
        }
    }
}
