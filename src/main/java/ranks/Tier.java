/*
 * Holds five tiers as final level, allowed and trial values. all lists them by level from 0 to 4;
 * only level 1 is a trial, and only SILVER is not allowed.
 */
package ranks;

public final class Tier {

    public static final Tier NONE = new Tier(0, true, false);
    public static final Tier SILVER = new Tier(2, false, false);
    public static final Tier GOLD = new Tier(3, true, false);
    public static final Tier PLATINUM = new Tier(4, true, false);
    public static final Tier[] all = new Tier[]{NONE, new Tier(1, true, true), SILVER, GOLD, PLATINUM};
    public final int level;

    public final boolean allowed;

    public final boolean trial;

    public Tier(int level, boolean allowed, boolean trial) {
        this.level = level;
        this.allowed = allowed;
        this.trial = trial;
    }
}
