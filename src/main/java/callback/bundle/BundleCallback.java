/*
 * Single-method listener that receives a Bundle result through onBundle.
 */
package callback.bundle;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle result);
}
