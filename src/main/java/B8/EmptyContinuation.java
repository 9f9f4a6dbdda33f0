package B8;

/**
 * Ignores every result, so it suits only places where nothing awaits completion.
 */
public final class EmptyContinuation implements e8.Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final e8.ItemArray getContext() {
        return e8.ActivityStateListener.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
