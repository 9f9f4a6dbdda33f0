package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The body of a list's "model type -> item layout" block: checks the block's receiver (the model)
 * and answers the fixed layout id the block was made for.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static Integer checkArgument(Number position, Object receiver, String name, int layoutId) {
        Intrinsics.checkNotNullParameter(receiver, name);
        return layoutId;
    }
}
