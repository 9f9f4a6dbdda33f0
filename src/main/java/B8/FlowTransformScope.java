package B8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Buffered flow that applies transform to upstream inside its own coroutine scope.
 */
public final class FlowTransformScope extends BufferedFlow {
    public final Function3 transform;

    public FlowTransformScope(Function3 transform, Flow upstream, CoroutineContext context, int capacity, int onBufferOverflow) {
        super(upstream, context, capacity, onBufferOverflow);
        this.transform = transform;
    }

    @Override
    public final BufferedFlow create(CoroutineContext context, int capacity, int onBufferOverflow) {
        return new FlowTransformScope(this.transform, this.upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        // coroutineScope returns only after the block's child coroutines finish, so collection
        // cannot end while transform work is still running.
        Object result = CoroutineScopeKt.coroutineScope(new FlowTransformScopeBlock(this, flowCollector, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
