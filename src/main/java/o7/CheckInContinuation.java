/*
 * Holds resume state for repository.checkIn: on resume it keeps the incoming result, marks label
 * and calls checkIn again with itself.
 */
package o7;

import repository.TaskRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckInContinuation extends ContinuationImpl {
    public int label;
    public final TaskRepository repository;
    public Object result;

    public CheckInContinuation(TaskRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return repository.checkIn(this);
    }
}
