/*
 * Gates android.util.Log under one fixed tag: INFO (4) and higher are always loggable, so warn
 * always writes, while verbose and debug write only when Log.isLoggable enables the tag at that
 * level.
 */
package app.crashreport;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    public boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void verbose(String msg) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
    }

    public void debug(String msg) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    public void warn(String msg, Exception e) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", msg, e);
        }
    }
}
