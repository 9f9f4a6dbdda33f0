/*
 * Continuation object for ComicRepository.refresh. It keeps the repository, the last resumed value
 * in result and a state label. When resumed, it calls refresh again with itself so refresh can
 * read that state.
 */
package O6;

import repository.ComicRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final ComicRepository repository;
    public Object result;
    public int label;

    public RefreshContinuation(ComicRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this state as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.refresh(this);
    }
}
