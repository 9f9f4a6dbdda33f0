/*
 * Immutable holder that keeps one ContentSetupBlock reference in a public final field.
 */
package F5;

import setup.ContentSetupBlock;

public final class CallbackWrapper {
    public final ContentSetupBlock callback;

    public CallbackWrapper(ContentSetupBlock callback) {
        this.callback = callback;
    }
}
