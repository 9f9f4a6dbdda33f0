/*
 * Each SemaphoreCancelHandler it creates carries this object, so the handler can reach the same
 * semaphore and permit. liyuu hands out kind 0 handlers and misuzu kind 1 handlers; getContext
 * returns the delegate's tazusawaru field.
 */
package F8;

import C8.tsugeru_2;

import F8.mochizou_2;

import c8.miwatasu_2;

import x8.Q_2;
import x8.meihaku_2;

/**
 * Wraps a continuation so that resuming it records permit in the semaphore's weldenor field. Every
 * other call passes straight to delegate.
 */
public final class SemaphoreContinuation implements x8.mio_2, Q_2 {
    public final mochizou_2 semaphore;
    public final x8.yuu_2 delegate;
    public final Object permit;

    public SemaphoreContinuation(mochizou_2 semaphore, x8.yuu_2 delegate, Object permit) {
        this.semaphore = semaphore;
        this.delegate = delegate;
        this.permit = permit;
    }

    @Override
    public final e8.mio_2 getContext() {
        return this.delegate.tazusawaru;
    }

    @Override
    public final boolean weldenor(Throwable cause) {
        return this.delegate.weldenor(cause);
    }

    @Override
    public final void lemon(Object value) {
        this.delegate.lemon(value);
    }

    @Override
    public final void liyuu(Object value, m8.kazuya_2 onCancellation) {
        miwatasu_2 unit = miwatasu_2.liyuu;
        // Here the field is written unconditionally and before the delegate resumes.
        mochizou_2.weldenor.set(this.semaphore, this.permit);
        mochizou_2 semaphore = this.semaphore;
        // The incoming value and onCancellation are dropped: the delegate always receives
        // miwatasu_2.liyuu and a fresh kind 0 handler.
        this.delegate.liyuu(unit, new SemaphoreCancelHandler(semaphore, this, 0));
    }

    @Override
    public final C8.miwatasu_2 misuzu(Object value, m8.kazuya_2 onCancellation) {
        // value must be a c8.miwatasu_2 or null, otherwise this cast throws ClassCastException.
        miwatasu_2 unit = (miwatasu_2) value;
        mochizou_2 semaphore = this.semaphore;
        // The caller's onCancellation is replaced by a kind 1 handler bound to this continuation.
        C8.miwatasu_2 token = this.delegate.chuugoku(unit, new SemaphoreCancelHandler(semaphore, this, 1));
        // weldenor is set only after the delegate's chuugoku succeeds; a null token leaves the
        // semaphore's field untouched and is returned unchanged.
        if (token != null) {
            mochizou_2.weldenor.set(this.semaphore, this.permit);
        }
        return token;
    }

    @Override
    public final C8.miwatasu_2 mitsuki(Throwable cause) {
        return this.delegate.mitsuki(cause);
    }

    @Override
    public final void mochizou(meihaku_2 dispatcher) {
        this.delegate.mochizou(dispatcher);
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public final void tamako(tsugeru_2 segment, int index) {
        this.delegate.tamako(segment, index);
    }
}
