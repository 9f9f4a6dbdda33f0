package O6;

import repository.ComicRepository;

/**
 * Continuation frame for repository.fetch; on resume it saves the result and calls fetch again
 * with this frame.
 */
public final class FetchContinuation extends g8.kazuya_2 {
    public final ComicRepository repository;
    public Object result;
    public int label;

    public FetchContinuation(ComicRepository repository, e8.tanaka_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this state as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetch(this);
    }
}
