/*
 * Continuation frame that lets a suspended flow.ResumableCollector.emit call go on later. It keeps
 * the state label and the resume result, then calls emit again with itself so emit can pick up at
 * the stored label.
 */
package app.comic.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final flow.ResumableCollector owner;

    public CollectorContinuation(flow.ResumableCollector resumableCollector,
                              Continuation continuation) {
        super(continuation);
        this.owner = resumableCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
