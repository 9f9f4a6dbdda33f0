/*
 * Continuation that forwards every result to a delegate while reporting a fixed context of its
 * own. As a stack frame, it exposes the delegate as its caller only when the delegate is itself a
 * frame, and null otherwise.
 */
package B8;

public final class ContextualContinuation implements e8.Continuation, g8.CoroutineStackFrame {
    public final e8.Continuation delegate;
    public final e8.ItemArray context;

    public ContextualContinuation(e8.Continuation continuation, e8.ItemArray coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final g8.CoroutineStackFrame getCallerFrame() {
        if (this.delegate instanceof g8.CoroutineStackFrame) {
            return (g8.CoroutineStackFrame) this.delegate;
        }
        return null;
    }

    @Override
    public final e8.ItemArray getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
