package B8;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountFunction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final CountFunction INSTANCE = new CountFunction(2);

    public CountFunction(int arity) {
        super(arity);
    }

    // Increments the running count; the element itself is ignored.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: accumulator 4 becomes 5; the accumulator must be a Number.
        return ((Number) obj).intValue() + 1;
    }
}
