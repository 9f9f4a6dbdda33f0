package l7;

public final class RefreshCollectionContinuation extends g8.kazuya_2 {
    public Object result;
    public int label;
    public final c6.CollectRepository repository;

    public RefreshCollectionContinuation(c6.CollectRepository collectRepository, e8.tanaka_2 continuation) {
        super(continuation);
        this.repository = collectRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then passes this same object to refreshCollection.
        this.label |= Integer.MIN_VALUE;
        return repository.refreshCollection(this);
    }
}
