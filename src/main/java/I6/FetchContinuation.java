/*
 * Continuation state for a suspending ComicRepository.fetch call. It keeps the label and last
 * result, and on resume re-enters fetch with itself so the call goes on from the saved label.
 */
package I6;

import data.ComicRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ComicRepository owner;

    public FetchContinuation(ComicRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
