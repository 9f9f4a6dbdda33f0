package B8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Forwards every result to delegate but reports its own context, so the coroutine resumes under a
 * replaced context.
 */
public final class ContextualContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContextualContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Null when the delegate is not a stack frame, which ends the frame chain.
        if (this.delegate instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) this.delegate;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
