/*
 * Cancellation thrown to stop a flow early, recording the collector it belongs to.
 */
package B8;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient kotlinx.coroutines.flow.FlowCollector owner;

    public AbortFlowException(kotlinx.coroutines.flow.FlowCollector flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.owner = flowCollector;
    }

    /**
     * Skips stack capture so the exception is cheap to throw as control flow.
     */
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace((StackTraceElement[]) new StackTraceElement[0]);
        return this;
    }
}
