/*
 * Two-argument function that picks one of five numeric identifiers by its key and passes it, with
 * both arguments and a fixed name, to ArgumentChecks.checkArgument, returning that call's result.
 */
package g7;

import app.util.ArgumentChecks;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ResourceLookupFunction extends Lambda<Object> implements Function2<Object, Object, Object> {

    /**
     * Keys pair up: 0 and 1 share one identifier, as do 2 and 3, 4 and 5, and 6 and 7, while 8 or
     * any other key uses the last.
     */
    public final int key;

    /**
     * The size value goes straight to the Lambda superclass as its arity, and key stays fixed for
     * the instance's life.
     */
    public ResourceLookupFunction(int size, int key) {
        super(size);
        this.key = key;
    }

    @Override
    public final Object invoke(Object resourceName, Object resolvedPkgName) {
        int index = key;
        // The second argument is cast to Number, so a non-numeric value fails here before any
        // check runs.
        Number number = (Number) resolvedPkgName;
        switch (index) {
            case 0:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427501);
            case 1:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427501);
            case 2:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427499);
            case 3:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427499);
            case 4:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427512);
            case 5:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427512);
            case 6:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427511);
            case 7:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427511);
            case 8:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427480);
            default:
                return ArgumentChecks.checkArgument(number, resourceName, "$this$null", 2131427480);
        }
    }
}
