/*
 * Callback of arity 1 that SemaphoreContinuation creates with kind 0 when liyuu runs and with kind
 * 1 when misuzu runs. Both branches end by handing the continuation's permit to the semaphore's
 * tanaka and return miwatasu_2.liyuu.
 */
package F8;

import F8.mochizou_2;

import c8.miwatasu_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import n8.tazusawaru_2;

public final class SemaphoreCancelHandler extends tazusawaru_2 implements m8.kazuya_2 {
    public final int kind;
    public final mochizou_2 semaphore;
    public final SemaphoreContinuation continuation;

    public SemaphoreCancelHandler(mochizou_2 semaphore, SemaphoreContinuation continuation, int kind) {
        super(1);
        this.kind = kind;
        this.semaphore = semaphore;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object cause) {
        int kind = this.kind;
        // The cause must be a Throwable or null, otherwise this cast throws ClassCastException.
        Throwable error = (Throwable) cause;
        // Kind 0 only releases the permit. Any other kind first stores the permit in weldenor and
        // then releases it.
        switch (kind) {
            case 0:
                this.semaphore.tanaka(this.continuation.permit);
                return miwatasu_2.liyuu;
            default:
                AtomicReferenceFieldUpdater ownerUpdater = mochizou_2.weldenor;
                SemaphoreContinuation continuation = this.continuation;
                // Writing the permit through the weldenor updater before tanaka runs matches the
                // order SemaphoreContinuation.liyuu uses when it resumes.
                ownerUpdater.set(this.semaphore, continuation.permit);
                this.semaphore.tanaka(continuation.permit);
                return miwatasu_2.liyuu;
        }
    }
}
