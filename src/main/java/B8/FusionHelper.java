/*
 * Abstract check of whether a slot owner can be fused, plus access to its continuations.
 */
package B8;

public abstract class FusionHelper {
    public abstract e8.Continuation[] getContinuations(SlotOwner source);

    public abstract boolean canFuse(SlotOwner source);
}
