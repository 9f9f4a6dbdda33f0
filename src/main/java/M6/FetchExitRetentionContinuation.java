/*
 * Stores the suspension state of AppApiRepository.fetchExitRetention: label tracks the step and
 * result holds the value it resumes with.
 */
package M6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchExitRetentionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppApiRepository repository;

    public FetchExitRetentionContinuation(AppApiRepository appApiRepository, Continuation continuation) {
        super(continuation);
        this.repository = appApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters the repository method with this object as its continuation and null
        // as the other argument.
        return this.repository.fetchExitRetention(null, this);
    }
}
