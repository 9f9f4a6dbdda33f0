/*
 * Holds shared constants and a helper that runs a suspend block at once on the calling thread,
 * with thread-local context installed for that call.
 */
package B8

import context.ExecutionContext
import context.Resumable
import scope.Marker
import scope.ThreadContexts

abstract class CoroutineUtils {
    companion object {

        @JvmField
        val EMPTY_CONTINUATIONS = arrayOf<Resumable>()

        @JvmField
        val NULL_MARKER = Marker("NULL")

        @JvmStatic
        fun runUndispatched(
            coroutineContext: ExecutionContext,
            t: Any?,
            affected: Any?,
            block: Function2<Any?, Any?, Any?>,
            uCont: Resumable
        ): Any? {

            // The snapshot from update is handed back to restore in the finally, so thread state
            // is reset even when the block throws.
            val snapshot = ThreadContexts.update(coroutineContext, affected)
            return try {
                val context = FrameContinuation(uCont, coroutineContext)
                block.invoke(t, context)
            } finally {
                ThreadContexts.restore(coroutineContext, snapshot)
            }
        }
    }
}
