/*
 * Lifecycled type that is also a Function1 and has refresh.
 */
package app.lifecycle;

import kotlin.jvm.functions.Function1;

public interface Refreshable extends app.lifecycle.Lifecycled, Function1<Object, Object> {

    void refresh();
}
