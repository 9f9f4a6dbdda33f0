/*
 * Singleton callable reference to FlowCollector.emit. Its three arguments are the collector, the
 * value and the continuation, and it returns whatever emit returns, including a suspension marker.
 */
package B8;

public final class EmitFunction extends n8.FunctionReference implements m8.Function3 {
    public static final EmitFunction INSTANCE = new EmitFunction(3, A8.FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object flowCollector, Object obj, Object continuation) {
        return ((A8.FlowCollector) flowCollector).emit(obj, (e8.Continuation) continuation);
    }
}
