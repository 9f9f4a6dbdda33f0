package device.compat;

import android.os.Build;

/**
 * MUTABLE_FLAG is 0 on releases before SDK 30, so callers can OR it into PendingIntent flags
 * unconditionally.
 */
public abstract class PendingIntentFlags {
    public static final int MUTABLE_FLAG;

    static {
        // Stays 0 unless one of the SDK checks below sets it.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            flag = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            // Preview builds of S and later still report SDK 30 but a one-letter codename
            String codename = Build.VERSION.CODENAME;
            if (codename.length() == 1) {
                char charAt = codename.charAt(0);
                if ('S' <= charAt && charAt <= 'Z') {
                    flag = 33554432;
                }
            }
        }
        MUTABLE_FLAG = flag;
    }
}
