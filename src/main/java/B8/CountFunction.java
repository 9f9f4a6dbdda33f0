package B8;

public final class CountFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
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
