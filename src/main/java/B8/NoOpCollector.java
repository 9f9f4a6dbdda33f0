/*
 * Collector that ignores each value and returns Unit at once, so collecting into it never
 * suspends.
 */
package B8;

public final class NoOpCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
