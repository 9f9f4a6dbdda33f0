/*
 * Function object of arity 2 that builds a new SemaphoreSegment from an id and the previous
 * segment, always passing 0 as the pointers count; CREATE_SEGMENT is its single shared instance.
 */
package F8;

import m8.tanaka_2;

import n8.mitsuki_2;

public final class SegmentCreator extends mitsuki_2 implements tanaka_2 {
    public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // id may be any Number and is narrowed with longValue, so an Integer 3 becomes 3L.
        long longValue = ((Number) id).longValue();
        // A prev that is not a SemaphoreSegment throws ClassCastException; null passes.
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) prev;
        int maxSpinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
