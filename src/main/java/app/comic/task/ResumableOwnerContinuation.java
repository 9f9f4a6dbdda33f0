/*
 * Continuation frame for a suspended ResumableOwner.emit call. It keeps the label and result, then
 * calls emit again with itself, so emit goes on from its saved state.
 */
package app.comic.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableOwnerContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final ResumableOwner owner;

    public ResumableOwnerContinuation(ResumableOwner resumableOwner,
                              Continuation continuation) {
        super(continuation);
        this.owner = resumableOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
