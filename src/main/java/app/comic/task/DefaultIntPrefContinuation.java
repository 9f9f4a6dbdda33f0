/*
 * Continuation frame for a suspended DefaultIntPrefReader.emit call. It stores the resume result,
 * marks the label as resumed and calls emit again with itself, so the state machine goes on from
 * where it suspended.
 */
package app.comic.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DefaultIntPrefContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final DefaultIntPrefReader owner;

    public DefaultIntPrefContinuation(
        DefaultIntPrefReader defaultIntPrefReader,
        Continuation continuation
    ) {
        super(continuation);

        this.owner = defaultIntPrefReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
