/*
 * Kotlin zero-argument function object that returns a new, empty LinkedHashMap on every invoke.
 * Callers get insertion-ordered maps that are never shared.
 */
package app.collections;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Lambda;

public final class LinkedHashMapFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Arity 0 matches Function0. Kind 1 uses the default branch, which builds the same map as kind
     * 0.
     */
    public static final LinkedHashMapFactory DEFAULT_FACTORY = new LinkedHashMapFactory(0, 1);
    public final int kind;

    public LinkedHashMapFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new LinkedHashMap();
            default:
                return new LinkedHashMap();
        }
    }
}
