/*
 * Cancellation that carries only a message, because fillInStackTrace installs an empty trace
 * instead of capturing one.
 */
package B8;

import java.util.concurrent.CancellationException;

public final class CancelledFlowException extends CancellationException {
    public CancelledFlowException(String str) {
        super(str);
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace((StackTraceElement[]) new StackTraceElement[0]);
        return this;
    }
}
