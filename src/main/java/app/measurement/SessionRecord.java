/*
 * Holds one immutable session snapshot. Its constructor rejects an empty name or id and negative
 * creation, update, engagement or session-number values, and the only way to update it is to build
 * a new record with new counters and flag.
 */
package app.measurement;

public final class SessionRecord {
    public final String sessionId;
    public final String name;
    public final long lastEventTime;
    public final long createdAt;
    public final long updatedAt;
    public final long engagementTime;
    public final long sessionNumber;
    public final Long pendingCount;
    public final Long eventCount;
    public final Long previousCount;
    public final Boolean active;

    /**
     * str becomes name and str2 becomes sessionId, while l2, l3 and l4 go to eventCount,
     * previousCount and pendingCount. lastEventTime is not range-checked, and the boxed values are
     * not null-checked.
     */
    public SessionRecord(String str, String str2, long j2, long j3, long j4, long j5, long j6, Long l2, Long l3, Long l4, Boolean bool) {
        util.Checks.checkNotEmpty(str);
        util.Checks.checkNotEmpty(str2);
        boolean z2 = true;
        util.Checks.checkArgument(j2 >= 0);
        util.Checks.checkArgument(j3 >= 0);
        util.Checks.checkArgument(j4 >= 0);
        util.Checks.checkArgument(j6 < 0 ? false : z2);
        this.name = str;
        this.sessionId = str2;
        this.createdAt = j2;
        this.updatedAt = j3;
        this.engagementTime = j4;
        this.lastEventTime = j5;
        this.sessionNumber = j6;
        this.eventCount = l2;
        this.previousCount = l3;
        this.pendingCount = l4;
        this.active = bool;
    }

    /**
     * Keeps the identity, times, sessionNumber and eventCount. It replaces previousCount with l2,
     * pendingCount with l3 and active with bool, and the new record passes the same constructor
     * checks.
     */
    public final SessionRecord withUpdatedCounts(Long l2, Long l3, Boolean bool) {
        long j2 = this.engagementTime;
        long j3 = this.lastEventTime;
        return new SessionRecord(this.name, this.sessionId, this.createdAt, this.updatedAt, j2, j3, this.sessionNumber, this.eventCount, l2, l3, bool);
    }
}
