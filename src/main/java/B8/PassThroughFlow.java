/*
 * Buffered flow that collects its upstream straight into the given collector with no transform.
 * create rebuilds it around the same upstream with new settings.
 */
package B8;

public final class PassThroughFlow extends BufferedFlow {
    public PassThroughFlow(A8.Flow upstream, e8.ItemArray context, int capacity, int onBufferOverflow) {
        super(upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public final BufferedFlow create(e8.ItemArray context, int capacity, int onBufferOverflow) {
        return new PassThroughFlow(upstream, context, capacity, onBufferOverflow);
    }

    @Override
    public final A8.Flow getUpstream() {
        return upstream;
    }

    @Override
    public final Object flowCollect(A8.FlowCollector collector, e8.Continuation continuation) {
        Object collect = upstream.collect(collector, continuation);
        // A finished collect is reported as Unit; the suspension marker is returned as is so the
        // caller suspends until collection resumes.
        return collect == f8.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : c8.Unit.INSTANCE;
    }
}
