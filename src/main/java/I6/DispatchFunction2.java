/*
 * Forwards the receiver and a Number to ArgumentChecks.checkArgument with the name "$this$null"
 * and one of two ids, picked by the variant. Variants 0, 1, 4 and any other value use 2131427523,
 * while 2 and 3 use 2131427504.
 */
package I6;

import app.util.ArgumentChecks;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Binary function whose variant, fixed at construction, chooses which layout id goes to
 * ArgumentChecks.checkArgument. The value argument must be a Number, or the cast throws.
 */
public final class DispatchFunction2 extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int variant;

    /**
     * arity goes to Lambda unchanged, and variant picks the branch in invoke: for example, 2 sends
     * 2131427504 and 7 falls to the default.
     */
    public DispatchFunction2(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        int variant = this.variant;
        Number number = (Number) value;
        switch (variant) {
            case 0:
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427523);
            case 1:
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427523);
            case 2:
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427504);
            case 3:
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427504);
            case 4:
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427523);
            default:
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427523);
        }
    }
}
