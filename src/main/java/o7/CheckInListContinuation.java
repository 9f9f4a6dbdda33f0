package o7;

import repository.TaskRepository;

public final class CheckInListContinuation extends g8.kazuya_2 {
    public int label;
    public final TaskRepository repository;
    public Object result;

    public CheckInListContinuation(TaskRepository repository, e8.tanaka_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's top bit, then re-enters getCheckInList with this same object as its
        // continuation.
        return repository.getCheckInList(this);
    }
}
