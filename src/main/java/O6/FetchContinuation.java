/*
 * Continuation object for ComicRepository.fetch. It keeps the repository, the last resumed value
 * in result and a state label. When resumed, it calls fetch again with itself, so fetch can read
 * the state it stored there.
 */
package O6;

import data.ComicRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final ComicRepository repository;
    public Object result;
    public int label;

    public FetchContinuation(ComicRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this state as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetch(this);
    }
}
