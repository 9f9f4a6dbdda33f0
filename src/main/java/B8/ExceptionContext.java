package B8;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Carries cause alongside a context; every context operation delegates to the wrapped context, so
 * lookups never see cause.
 */
public final class ExceptionContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext coroutineContext, Throwable th) {
        this.cause = th;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return this.context.fold(obj, operation);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }
}
