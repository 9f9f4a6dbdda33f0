package B8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Ignores every result, so it suits only places where nothing awaits completion.
 */
public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return e8.ActivityStateListener.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
