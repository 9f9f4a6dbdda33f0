/*
 * Continuation with an empty context that discards whatever it is resumed with, whether a result
 * or a failure.
 */
package B8;

public final class EmptyContinuation implements kotlin.coroutines.Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
