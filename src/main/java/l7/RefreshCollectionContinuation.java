/*
 * Continuation that, on resume, saves the result, sets the sign bit of label to mark the resume,
 * and calls repository.refreshCollection again with itself as the only argument.
 */
package l7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final repository.CollectRepository repository;

    public RefreshCollectionContinuation(repository.CollectRepository collectRepository, Continuation continuation) {
        super(continuation);
        this.repository = collectRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.refreshCollection(this);
    }
}
