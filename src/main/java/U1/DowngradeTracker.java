/*
 * Tracks a level in LEVELS that onDowngrade raises one step and onAttempt lowers once that level's
 * attempt limit is used up or its window expires, saving each level change to config's preferences
 * under keys built with prefix.
 */
package U1;

public final class DowngradeTracker {
    // Column 1 holds the attempt limit for each level.
    public static final long[][] LEVELS = {
            {   60_000, 0, 10},
            {  120_000, 5, 1 },
            {  240_000, 5, 1 },
            {  480_000, 4, 1 },
            {  960_000, 2, 1 },
    };

    public String prefix;
    public ConfigState config;
    public int level;
    public int count;
    public int step;
    public long lastTime;
    public long windowStart;

    /**
     * At level 1 (limit 5), calls with count 0 to 4 only increment it; the next call, or any call
     * more than 30 minutes (1,800,000 ms) after windowStart, drops to level 0. At level 0 the
     * limit is 0, so count never grows and nothing changes.
     */
    public final void onAttempt() {
        long now = System.currentTimeMillis();
        if (count >= LEVELS[level][1] || now - windowStart > 1_800_000) {
            if (level > 0) {
                long levelStart = System.currentTimeMillis();
                level--;
                count = 1;
                step = 1;
                lastTime = levelStart;
                windowStart = levelStart;
                config.preferences.edit()
                        .putLong(androidx.activity.tanaka_2.sakura(new StringBuilder(), prefix, "downgrade_time"), levelStart)
                        .putInt(util.Strings.concat(prefix, "downgrade_index"), level)
                        .apply();
            }
        } else {
            count++;
        }
    }

    public final void onDowngrade() {
        if (level < LEVELS.length - 1) {
            long t = System.currentTimeMillis();
            level++;
            count = 0;
            step = 1;
            lastTime = t;
            windowStart = t;
            config.preferences.edit()
                    .putLong(androidx.activity.tanaka_2.sakura(new StringBuilder(), prefix, "downgrade_time"), t)
                    .putInt(util.Strings.concat(prefix, "downgrade_index"), level)
                    .apply();
        } else {
            // At the top level only the attempt count restarts.
            count = 0;
        }
    }
}
