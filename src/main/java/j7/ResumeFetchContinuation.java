/*
 * Continuation for ReadSource.fetch. When resumed, it stores the result and sets the top bit of
 * label. It then calls source.fetch again with itself, so the call can read result and label.
 */
package j7;

import app.source.ReadSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFetchContinuation extends ContinuationImpl {
    public final ReadSource source;
    public Object result;
    public int label;

    public ResumeFetchContinuation(ReadSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return source.fetch(this);
    }
}
