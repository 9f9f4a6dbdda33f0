/*
 * Two-argument function whose shared CREATE_SEGMENT instance turns a numeric id and a previous
 * segment into a fresh SemaphoreSegment, with the pointers count fixed at 0.
 */
package F8;

import m8.tanaka_2;

import n8.mitsuki_2;

public final class SegmentFactory extends mitsuki_2 implements tanaka_2 {
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // Any Number works as id; an Integer 7, for example, arrives here as 7L.
        long longValue = ((Number) id).longValue();
        // Only a SemaphoreSegment or null is accepted; any other type fails this cast.
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) prev;
        int maxSpinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
