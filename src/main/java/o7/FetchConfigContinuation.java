package o7;

import repository.TaskRepository;

public final class FetchConfigContinuation extends g8.kazuya_2 {
    public int label;
    public final TaskRepository repository;
    public Object result;

    public FetchConfigContinuation(TaskRepository repository, e8.tanaka_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets label's top bit, then re-enters fetchConfig with null and this object as its
        // continuation.
        return repository.fetchConfig(null, this);
    }
}
