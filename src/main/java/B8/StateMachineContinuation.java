/*
 * Saved frame for a suspended SuspendingCollector.emit call. The label marks the resume point, and
 * pending and value are kept across suspensions.
 */
package B8;

public final class StateMachineContinuation extends g8.ContinuationImpl {
    public int label;
    public SuspendingCollector pending;
    public final SuspendingCollector owner;
    public Object result;
    public Object value;

    public StateMachineContinuation(SuspendingCollector owner, e8.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state machine as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this frame so it continues from label instead of starting over.
        return this.owner.emit(null, this);
    }
}
