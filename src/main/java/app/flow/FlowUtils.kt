package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Collecting a flow from the screens' coroutines. */
object FlowUtils {

    /** Hands every value of the flow to action; returns when the flow completes. */
    @JvmStatic
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }

    @JvmStatic
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = collect(flow, action)

    /** Waits for the flow's first value and returns what block makes of it. */
    @JvmStatic
    suspend fun <T, R> collectFirst(flow: Flow<T>, block: suspend (T) -> R): R = block(flow.first())
}
