package I6;

import sources.DataSource;
import suspension.ResumeStep;
import kotlin.coroutines.Continuation;

/**
 * Resume state for DataSource.fetch. Every resume re-enters fetch with this object as the
 * continuation.
 */
public final class FetchContinuation extends ResumeStep {
    public int label;
    public Object result;
    public final DataSource owner;

    public FetchContinuation(DataSource owner, Continuation completion) {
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
