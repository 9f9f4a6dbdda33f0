/*
 * Linked segment with SEGMENT_SIZE atomic slots; id, prev and pointers go to tsugeru_2, which
 * learns the slot count through midori.
 */
package F8;

import C8.tsugeru_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends tsugeru_2 {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final void kana(int index, e8.mio_2 context) {
        // Marks the slot CANCELLED before calling weldenor.
        this.slots.set(index, SemaphoreConstants.CANCELLED);
        weldenor();
    }

    @Override
    public final int midori() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final String toString() {
        // Prints the inherited mitsuki field under the id label.
        return "SemaphoreSegment[id=" + this.mitsuki + ", hashCode=" + hashCode() + "]";
    }
}
