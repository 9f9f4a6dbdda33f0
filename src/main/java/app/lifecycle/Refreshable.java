package app.lifecycle;

/**
 * Combines Lifecycled with a one-argument function. Implementors must also provide refresh.
 */
public interface Refreshable extends app.lifecycle.Lifecycled, functions.Function1 {

    void refresh();
}
