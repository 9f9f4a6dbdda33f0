/*
 * Continuation that, on resume, saves the result, sets the sign bit of label to mark the resume,
 * and calls repository.fetchCollection again with null as its first argument and itself as the
 * second.
 */
package l7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final c6.CollectRepository repository;

    public CollectContinuation(c6.CollectRepository collectRepository, Continuation continuation) {
        super(continuation);
        this.repository = collectRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchCollection(null, this);
    }
}
