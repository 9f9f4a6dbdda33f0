package j7;

/**
 * Two-argument suspend block whose body has no effect. create ignores its first argument and
 * always passes arity 2.
 */
public final class NoOpSuspendAction extends g8.shiori implements m8.tanaka_2 {

    public NoOpSuspendAction(int arity, e8.tanaka_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        Z8.kana_2.f(o);
        // do nothing
        return c8.miwatasu_2.liyuu;
    }

    @Override
    public e8.tanaka_2 create(Object o, e8.tanaka_2 continuation) {
        return new NoOpSuspendAction(2, continuation);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return ((NoOpSuspendAction) create(o, (e8.tanaka_2) o2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

}
