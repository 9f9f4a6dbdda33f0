/*
 * Defines ranks as a level paired with a VIP flag. all holds twelve ranks for levels 0 to 10,
 * alternating between non-VIP and VIP, and level 10 appears in both forms.
 */
package ranks;

public final class Rank {

    public static final Rank FREE = new Rank(0, false);

    public static final Rank BRONZE = new Rank(2, false);
    public static final Rank SILVER = new Rank(4, false);
    public static final Rank GOLD = new Rank(6, false);
    public static final Rank DIAMOND = new Rank(9, true);
    public static final Rank[] all = new Rank[]{FREE, new Rank(1, true), BRONZE, new Rank(3, true), SILVER, new Rank(5, true), GOLD, new Rank(7, true), new Rank(8, false), DIAMOND, new Rank(10, false), new Rank(10, true)};
    public final int level;

    public final boolean vip;

    public Rank(int level, boolean vip) {
        this.level = level;
        this.vip = vip;
    }

    // Lower levels are always covered; an equal level only counts for non-VIP ranks or DIAMOND.
    public final boolean covers(Rank other) {
        // DIAMOND == this compares identity, so a separate Rank(9, true) is not DIAMOND. For
        // example, GOLD covers Rank(6, true), but Rank(7, true) does not cover itself.
        return level < other.level || ((!vip || DIAMOND == this) && level == other.level);
    }
}
