package flow

import kotlinx.coroutines.flow.Flow

/** Collects a flow's values, skipping the nulls of a flow that has no value yet. */
suspend fun <T> collectFlow(flow: Flow<T?>, action: suspend (T) -> Unit) {
    flow.collect { if (it != null) action(it) }
}
