package d7;

import c8.miwatasu_2;

public final class SuspendUnitLambda extends g8.shiori implements m8.kazuya_2 {
    public SuspendUnitLambda(int arity, e8.tanaka_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 completion) {
        // Each copy is built with arity 1 and only the completion.
        return new SuspendUnitLambda(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        SuspendUnitLambda lambda = (SuspendUnitLambda) create((e8.tanaka_2) completion);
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
