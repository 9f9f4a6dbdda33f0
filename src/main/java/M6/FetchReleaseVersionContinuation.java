/*
 * Holds the suspension state of AppApiRepository.fetchReleaseVersion, with label as the step
 * marker and result as the resumed value.
 */
package M6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchReleaseVersionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AppApiRepository repository;

    public FetchReleaseVersionContinuation(AppApiRepository appApiRepository, Continuation continuation) {
        super(continuation);
        this.repository = appApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // On resumption the method is called again with this object as its continuation and null
        // for both other arguments.
        return this.repository.fetchReleaseVersion(null, null, this);
    }
}
