package B8;

/**
 * Discards every emitted value and returns Unit without suspending.
 */
public final class NoOpCollector implements A8.FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, e8.Continuation continuation) {
        return c8.Unit.INSTANCE;
    }
}
