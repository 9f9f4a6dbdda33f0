package d7;

import c8.miwatasu_2;

public final class ScopedSuspendLambda extends g8.shiori implements m8.tanaka_2 {
    public ScopedSuspendLambda(int arity, e8.tanaka_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e8.tanaka_2 create(Object value, e8.tanaka_2 completion) {
        // The value is ignored; each copy is built with arity 2 and only the completion.
        return new ScopedSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ScopedSuspendLambda lambda = (ScopedSuspendLambda) create((miwatasu_2) value, (e8.tanaka_2) completion);
        miwatasu_2 unit = miwatasu_2.liyuu;
        // The body never suspends, so its return is dropped and unit is returned directly.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        return miwatasu_2.liyuu;
    }
}
