/*
 * Listener receiving a Bundle together with a String key in onKeyedBundle.
 */
package callback.bundle;

import android.os.Bundle;

public interface KeyedBundleCallback {
    void onKeyedBundle(Bundle data, String key);
}
