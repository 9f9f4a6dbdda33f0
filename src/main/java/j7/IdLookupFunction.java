/*
 * Two-argument function that casts its second argument to Number. It passes that number, the
 * receiver and the label "$this$null" to ArgumentChecks.checkArgument, together with one of four
 * fixed ids chosen by kind. kind is fixed at construction, and the arity is handed to Lambda.
 */
package j7;

import app.util.ArgumentChecks;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IdLookupFunction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int kind;

    public IdLookupFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        // A value that is not a Number throws ClassCastException here, before any check runs.
        final Number number = (Number) value;
        // Kinds 0 and 1 share one id, 2 to 5 share another and 6 and 7 a third. Kind 8 and every
        // other value, negatives included, use the last.
        switch (this.kind) {
            case 0: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427514);
            }
            case 1: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427514);
            }
            case 2: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427513);
            }
            case 3: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427513);
            }
            case 4: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427513);
            }
            case 5: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427513);
            }
            case 6: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427506);
            }
            case 7: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427506);
            }
            case 8: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427472);
            }
            default: {
                return ArgumentChecks.checkArgument(number, receiver, "$this$null", 2131427472);
            }
        }
    }
}
