package B8;

import kotlin.coroutines.Continuation;

/**
 * Subclasses define the fusion check and continuation access for a SlotOwner.
 */
public abstract class FusionHelper {
    public abstract Continuation[] getContinuations(SlotOwner source);

    public abstract boolean canFuse(SlotOwner source);
}
