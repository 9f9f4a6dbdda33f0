package app.comic.task;

/**
 * Stores the state of a suspended emit on the collector. Resuming hands this continuation back to
 * emit.
 */
public final class CollectorContinuation extends coroutineimpl.ContinuationImpl {

    public int label;

    public Object result;

    public final flow.ResumableCollector owner;

    public CollectorContinuation(flow.ResumableCollector resumableCollector,
                              coroutines.Continuation continuation) {
        super(continuation);
        this.owner = resumableCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // The owner reads the resume value from here.
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
