/*
 * Continuation state for ComicRepository.fetchWith. It stores the label and result, and on resume
 * calls fetchWith again with six zero arguments and itself, so the call goes on from the saved
 * label.
 */
package I6;

import data.ComicRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallState extends ContinuationImpl {
    public int label;
    public Object result;
    public final ComicRepository owner;

    public SuspendCallState(ComicRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchWith(0, 0, 0, 0, 0, 0, this);
    }
}
