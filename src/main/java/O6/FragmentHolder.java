/*
 * Wraps one fragment in a no-argument Kotlin function, so code that expects a Function0 can be
 * handed that fragment; super(0) sets the declared arity to zero.
 */
package O6;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentHolder extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentHolder(int index, androidx.fragment.app.Fragment fragment) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    // Every index supplies the same fragment
    @Override
    public final Object invoke() {
        // Negative or out-of-range indexes fall to default and act exactly like 0 through 6.
        // Nothing here creates a fragment, so each call returns the constructor's instance.
        switch (this.index) {
            case 0:
                return this.fragment;
            case 1:
                return this.fragment;
            case 2:
                return this.fragment;
            case 3:
                return this.fragment;
            case 4:
                return this.fragment;
            case 5:
                return this.fragment;
            case 6:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
