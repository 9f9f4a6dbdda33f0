/*
 * Shared tunables and marker symbols for the semaphore code.
 */
package F8;

import C8.miwatasu_2;

public abstract class SemaphoreConstants {
    /**
     * Computed once by liyuu_2.yuu from 100 and this property name.
     */
    public static final int MAX_SPIN_CYCLES = C8.liyuu_2.yuu(100, 0, "kotlinx.coroutines.semaphore.maxSpinCycles", 0, 12);
    public static final miwatasu_2 PERMIT = new miwatasu_2("PERMIT");
    public static final miwatasu_2 TAKEN = new miwatasu_2("TAKEN");
    public static final miwatasu_2 BROKEN = new miwatasu_2("BROKEN");
    public static final miwatasu_2 CANCELLED = new miwatasu_2("CANCELLED");
    /**
     * Fixes the slot-array length of every SemaphoreSegment and what its midori returns.
     */
    public static final int SEGMENT_SIZE = C8.liyuu_2.yuu(16, 0, "kotlinx.coroutines.semaphore.segmentSize", 0, 12);
}
