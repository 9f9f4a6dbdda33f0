/*
 * Formats log messages for the measurement code and routes them by priority. Each LogGate built in
 * the constructor is tied to this logger with an Android log priority. logMessage prints to logcat
 * when the tag is loggable, and for warn and error levels it also hands the message to the task
 * executor as a TokenCache. formatMessage joins a leading string and up to three values, each
 * rendered by formatValue; with isError set, most detail is hidden. The log tag is worked out once
 * and cached under the object's lock.
 */
package app.measurement;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.J2_2;

import util.Preconditions;

public final class ScreenLogger extends BasePreferenceHelper {

    public final LogGate debugGate;
    public final LogGate errorGate;
    public final LogGate errorGateAlt;
    public final LogGate errorGateWithDetail;
    public final LogGate infoGate;
    public String logTag;
    public long lastLogTime;
    public final LogGate verboseGate;
    public final LogGate warnGate;
    public final LogGate warnGateAlt;
    public final LogGate warnGateWithDetail;
    public char tagSeparator;

    public ScreenLogger(AnalyticsContext analyticsContext) {
        super(analyticsContext);
        tagSeparator = '\0';
        lastLogTime = -1L;
        // Priorities follow android.util.Log: 6 is ERROR, 5 WARN, 4 INFO, 3 DEBUG and 2 VERBOSE.
        // Error and warn each get three gates that differ only in which of the two trailing flags
        // is true.
        errorGate = new LogGate(this, 6, false, false);
        errorGateWithDetail = new LogGate(this, 6, true, false);
        errorGateAlt = new LogGate(this, 6, false, true);
        warnGate = new LogGate(this, 5, false, false);
        warnGateWithDetail = new LogGate(this, 5, true, false);
        warnGateAlt = new LogGate(this, 5, false, true);
        infoGate = new LogGate(this, 4, false, false);
        debugGate = new LogGate(this, 3, false, false);
        verboseGate = new LogGate(this, 2, false, false);
    }

    /**
     * A LogValue's text is returned verbatim by formatValue even when isError is set, where a
     * plain object would become "-". A null input stays null and so formats as an empty string.
     */
    public static LogValue wrapLogValue(String value) {
        if (value == null) {
            return null;
        }
        return new LogValue(value);
    }

    /**
     * The priority string, when non-empty, leads the message followed by ": ", and the values are
     * joined by ", ". Empty values are skipped. For example, "Tag", "a", null, "c" gives "Tag: a,
     * c".
     */
    public static String formatMessage(boolean isError, String priority, Object o1, Object o2, Object o3) {
        String first = formatValue(o1, isError);
        String second = formatValue(o2, isError);
        String third = formatValue(o3, isError);

        StringBuilder builder = new StringBuilder();
        String separator = priority != null ? (priority) : "";
        if (!TextUtils.isEmpty(separator)) {
            builder.append(separator);
            separator = ": ";
        }

        String lastSeparator = ", ";

        if (!TextUtils.isEmpty(first)) {
            builder.append(separator);
            builder.append(first);
            separator = ", ";
        }

        if (!TextUtils.isEmpty(second)) {
            builder.append(separator);
            builder.append(second);
        } else {
            // When the second value is empty, the third takes whatever separator is current: ", "
            // after a first value, ": " after only a prefix, or nothing if both are missing. This
            // avoids doubled or leading separators.
            lastSeparator = separator;
        }
        if (!TextUtils.isEmpty(third)) {
            builder.append(lastSeparator);
            builder.append(third);
        }

        return builder.toString();
    }

    public static String formatValue(Object value, boolean isError) {
        if (value == null) {
            return "";
        }
        if (value instanceof Integer) {
            // Integers are widened to Long so that both share the range rule below.
            value = (long) ((int) (Integer) value);
        }
        if (value instanceof Long) {
            if (!isError) {
                return value.toString();
            }
            long longValue = ((Long) value).longValue();
            String valueString = value.toString();
            // Only values from -99 to 99 are shown exactly when isError is set.
            if (Math.abs(longValue) < 100L) {
                return valueString;
            }

            // Only the order of magnitude of larger numbers is shown
            String prefix = valueString.charAt(0) == '-' ? "-" : "";
            valueString = String.valueOf(Math.abs(((Long) value).longValue()));
            // The range spans all numbers with the same digit count. For example, 12345 gives
            // "10000...99999", and -250 gives "-100...-999" because the sign prefix is put on both
            // ends.
            long lowerBound = Math.round(Math.pow(10.0, valueString.length() - 1));
            double pow = Math.pow(10.0, valueString.length()) - 1.0;

            return prefix + lowerBound + "..." + prefix + Math.round(pow);
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        if (value instanceof Throwable) {
            String className;
            Throwable throwable = (Throwable) value;
            // With isError set, only the class name is kept, which drops the exception message.
            // Otherwise toString supplies the class name and message.
            StringBuilder builder = new StringBuilder(isError ? throwable.getClass().getName() : throwable.toString());
            String packagePrefix = getPackagePrefix(AnalyticsContext.class.getCanonicalName());
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            int length = stackTrace.length;

            int i;
            // Only the first non-native frame whose package equals AnalyticsContext's package is
            // appended, and the loop returns as soon as it finds one. With no such frame, the bare
            // description is returned.
            for(i = 0; i < length; ++i) {
                StackTraceElement element = stackTrace[i];
                if (!element.isNativeMethod()) {
                    className = element.getClassName();
                    if (className != null && getPackagePrefix(className).equals(packagePrefix)) {
                        builder.append(": ");
                        builder.append(element);
                        return builder.toString();
                    }
                }
            }

            return builder.toString();
        }
        if (value instanceof LogValue) {
            return ((LogValue)value).text;
        }
        if (!isError) {
            return value.toString();
        } else {
            return "-";
        }
    }

    /**
     * Returns everything before the last '.' (char 46), so "a.b.C" gives "a.b". An empty or null
     * name gives "". For a name with no dot, the stripPackage flag chooses between "" and the
     * whole name.
     */
    public static String getPackagePrefix(String className) {
        if (TextUtils.isEmpty(className)) {
            return "";
        }
        int lastDot = className.lastIndexOf(46);
        if (lastDot == -1) {
            J2_2.misuzu.liyuu().getClass();
            if (((Boolean)Flags.stripPackage.get(null))) {
                return "";
            }
            return className;
        }
        return className.substring(0, lastDot);
    }

    public final LogGate getErrorGate() {
        return this.errorGate;
    }

    /**
     * The tag is computed once: the app instance id when present, otherwise "FA". It is then
     * reused by every later call, and the lock keeps concurrent first calls from racing.
     */
    public final String getLogTag() {
        synchronized (this) {
            if (this.logTag == null) {
                AnalyticsContext ctx = (AnalyticsContext) this.context;
                String appInstanceId = ctx.appInstanceId;
                if (appInstanceId != null) {
                    this.logTag = appInstanceId;
                } else {
                    ((AnalyticsContext) ctx.config.context).getClass();
                    this.logTag = "FA";
                }
            }
            Preconditions.checkNotNull(this.logTag);

            return this.logTag;
        }
    }

    /**
     * Local printing happens only when isError is false and the tag is loggable at this priority.
     * Forwarding to the executor happens only for WARN (5) and above and only when cb is false. In
     * that case str must be non-null, and a missing or uninitialized executor drops the message
     * after one error line to logcat.
     */
    public final void logMessage(int priority, boolean isError, boolean cb, String str, Object o1, Object o2, Object o3) {
        if (!isError && Log.isLoggable(this.getLogTag(), priority)) {
            Log.println(priority, this.getLogTag(), formatMessage(false, str, o1, o2, o3));
        }

        if (!cb && priority >= 5) {
            Preconditions.checkNotNull(str);
            TaskExecutor scheduler = ((AnalyticsContext) this.context).taskExecutor;
            if (scheduler == null) {
                Log.println(6, this.getLogTag(), "Scheduler not set. Not logging error/warn");
                return;
            }

            if (!scheduler.isInitialized) {
                Log.println(6, this.getLogTag(), "Scheduler not initialized. Not logging error/warn");
                return;
            }

            // Levels above 8 are capped at 8 before being scheduled. For example, 9 becomes 8,
            // while 5 and 6 pass unchanged.
            int level = priority >= 9 ? 8 : priority;
            scheduler.execute(new TokenCache(this, level, str, o1, o2, o3));
        }

    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final LogGate getWarnGate() {
        return this.warnGate;
    }

    public final LogGate getVerboseGate() {
        return this.verboseGate;
    }
}
