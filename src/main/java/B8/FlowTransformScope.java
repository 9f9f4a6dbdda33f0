/*
 * Buffered flow that runs a three-argument transform over its upstream inside a child coroutine
 * scope. create keeps the transform and upstream while taking a new context, capacity and overflow
 * setting.
 */
package B8;

import x8.CoroutineScopeKt;

public final class FlowTransformScope extends BufferedFlow {
    public final m8.Function3 transform;

    public FlowTransformScope(m8.Function3 transform, A8.Flow upstream, e8.ItemArray context, int capacity, int onBufferOverflow) {
        super(upstream, context, capacity, onBufferOverflow);
        this.transform = transform;
    }

    @Override
    public final BufferedFlow create(e8.ItemArray context, int capacity, int onBufferOverflow) {
        return new FlowTransformScope(this.transform, this.upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(A8.FlowCollector flowCollector, e8.Continuation continuation) {
        Object result = CoroutineScopeKt.coroutineScope(new FlowTransformScopeBlock(this, flowCollector, null), continuation);
        // The suspension marker is passed back so the caller suspends; any other result becomes
        // Unit.
        return result == f8.CoroutineSingletons.COROUTINE_SUSPENDED ? result : c8.Unit.INSTANCE;
    }
}
