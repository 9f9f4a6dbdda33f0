/*
 * Resolves the PendingIntent mutability flag once in a static initializer, so callers read a
 * constant instead of checking the platform version on each use.
 */
package E3;

import android.os.Build;

/**
 * Android S（含其预览版）及以上为 PendingIntent 的 FLAG_MUTABLE，否则为 0
 */

public abstract class PendingIntentCompat {
    public static final int MUTABLE_FLAG;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                String codename = Build.VERSION.CODENAME;
                // On API 30 a preview is recognised only by a one-character codename from S to Z;
                // a longer codename gives 0.
                MUTABLE_FLAG = codename.length() == 1 && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z' ? 33554432 : 0;
            } else {
                MUTABLE_FLAG = 0;
            }
        } else {
            MUTABLE_FLAG = 33554432;
        }
    }
}
