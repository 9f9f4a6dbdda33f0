package M6;

/**
 * Two-argument coroutine body that ignores its input and just completes with the unit result.
 */
public final class NoopCoroutine extends g8.shiori implements m8.tanaka_2 {
    public NoopCoroutine(int arity, e8.tanaka_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        // Always builds with arity 2, whatever arity this instance was given.
        return new NoopCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NoopCoroutine) create((c8.miwatasu_2) obj, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        return c8.miwatasu_2.liyuu;
    }
}
