/*
 * Keeps the suspension state of AppApiRepository.fetchTask, where label marks the step and result
 * stores the value delivered on resume.
 */
package M6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTaskContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppApiRepository repository;

    public FetchTaskContinuation(AppApiRepository appApiRepository, Continuation continuation) {
        super(continuation);
        this.repository = appApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // fetchTask is re-entered with this object as its only argument, its continuation.
        return this.repository.fetchTask(this);
    }
}
