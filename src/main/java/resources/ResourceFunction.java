/*
 * Kotlin two-argument function object that forwards its arguments to ArgumentChecks.checkArgument.
 * The numeric id it passes is chosen by kind. The second argument must be a Number, and the first
 * is passed through as is.
 */
package resources;

import kotlin.jvm.internal.Lambda;

public final class ResourceFunction extends Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    public ResourceFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The cast runs before the switch, so a non-Number second argument throws
        // ClassCastException for every kind.
        Number number = (Number) obj2;
        // Kinds 0 and 1 share one id, and kind 2 and every other value share the other; kind 5,
        // for example, takes the default case.
        switch (kind) {
            case 0:
                // The arguments are passed in swapped order: the number first, then the first
                // argument.
                return app.util.ArgumentChecks.checkArgument(number, obj, "$this$null", 2131427474);
            case 1:
                return app.util.ArgumentChecks.checkArgument(number, obj, "$this$null", 2131427474);
            case 2:
                return app.util.ArgumentChecks.checkArgument(number, obj, "$this$null", 2131427475);
            default:
                return app.util.ArgumentChecks.checkArgument(number, obj, "$this$null", 2131427475);
        }
    }
}
