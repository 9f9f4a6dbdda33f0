package B8;

public interface FlowFusable extends A8.Flow {
    /**
     * Returns a flow combined with the given context and buffer settings.
     */
    A8.Flow fuse(e8.ItemArray context, int capacity, int onBufferOverflow);
}
