/*
 * Coroutine context pairing a Throwable with a wrapped context, and delegating get, fold, plus and
 * minusKey to the wrapped one, so it reads like that context.
 */
package B8;

public final class ExceptionContext implements e8.ItemArray {
    public final Throwable cause;
    public final e8.ItemArray context;

    public ExceptionContext(e8.ItemArray coroutineContext, Throwable th) {
        this.cause = th;
        this.context = coroutineContext;
    }

    @Override
    public final e8.ItemArray minusKey(e8.Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final Object fold(Object obj, m8.Function2 operation) {
        return this.context.fold(obj, operation);
    }

    @Override
    public final e8.ItemArray plus(e8.ItemArray context) {
        // The combined context comes from the wrapped context alone and does not carry the cause.
        return this.context.plus(context);
    }

    @Override
    public final e8.Element get(e8.Key key) {
        return this.context.get(key);
    }
}
