/*
 * Continuation that resumes owner.collectReporters. On resume it stores the incoming result, sets
 * the sign bit of label to mark the resume, and calls collectReporters again with itself.
 */
package l5;

import java.util.Iterator;
import java.util.Map;

public final class OwnerContinuation extends g8.kazuya_2 {
    public Map cache;
    public Iterator iterator;
    public Map pending;
    public F8.liyuu_2 semaphoreHandle;
    public Object value;
    public Object result;
    public int label;
    public final ReporterRegistry owner;
    public Reporter reporter;

    public OwnerContinuation(ReporterRegistry owner, e8.tanaka_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.collectReporters(this);
    }
}
