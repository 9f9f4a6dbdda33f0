package B8;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface FlowFusable extends Flow {
    /**
     * Returns a flow combined with the given context and buffer settings.
     */
    Flow fuse(CoroutineContext context, int capacity, int onBufferOverflow);
}
