/*
 * A flow that can be merged with a new context, buffer capacity and overflow policy, returning the
 * merged flow.
 */
package B8;

public interface FlowFusable extends kotlinx.coroutines.flow.Flow {
    kotlinx.coroutines.flow.Flow fuse(kotlin.coroutines.CoroutineContext context, int capacity, int onBufferOverflow);
}
