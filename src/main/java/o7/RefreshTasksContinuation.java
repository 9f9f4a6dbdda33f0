/*
 * Holds resume state for repository.refreshTasks: on resume it keeps the incoming result, marks
 * label and calls refreshTasks again with itself.
 */
package o7;

import repository.TaskRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTasksContinuation extends ContinuationImpl {
    public int label;
    public final TaskRepository repository;
    public Object result;

    public RefreshTasksContinuation(TaskRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return repository.refreshTasks(this);
    }
}
