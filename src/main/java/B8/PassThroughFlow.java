package B8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Buffered flow that collects upstream directly with the given collector and adds no operator.
 */
public final class PassThroughFlow extends BufferedFlow {
    public PassThroughFlow(Flow upstream, CoroutineContext context, int capacity, int onBufferOverflow) {
        super(upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public final BufferedFlow create(CoroutineContext context, int capacity, int onBufferOverflow) {
        return new PassThroughFlow(upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public final Flow getUpstream() {
        return upstream;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        // Passes the suspend marker through unchanged; any completed result becomes Unit.
        Object collect = upstream.collect(collector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
