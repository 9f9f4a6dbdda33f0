package j7;

import app.source.ReadSource;

/**
 * Resume point for ReadSource.fetch. It stores the result, sets label's top bit, then calls fetch
 * again with itself.
 */
public final class ResumeFetchContinuation extends g8.kazuya_2 {
    public final ReadSource source;
    public Object result;
    public int label;

    public ResumeFetchContinuation(ReadSource source, e8.tanaka_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return source.fetch(this);
    }
}
