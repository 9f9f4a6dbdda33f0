package B8;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Reference to FlowCollector.emit, usable wherever a three-argument function is expected.
 */
public final class EmitFunction extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 counts collector, value and continuation.
     */
    public static final EmitFunction INSTANCE = new EmitFunction(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object flowCollector, Object obj, Object continuation) {
        return ((FlowCollector) flowCollector).emit(obj, (Continuation) continuation);
    }
}
