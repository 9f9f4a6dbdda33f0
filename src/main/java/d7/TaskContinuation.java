/*
 * Holds the state that SuspendingTask.execute keeps across a suspension: the delivered result and
 * a label. invokeSuspend saves the result, flags the label and re-enters execute with this same
 * continuation.
 */
package d7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.graphics.SuspendingTask target;

    public TaskContinuation(app.graphics.SuspendingTask target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.target.execute(this);
    }
}
