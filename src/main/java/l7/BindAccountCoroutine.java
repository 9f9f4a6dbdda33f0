package l7;

import c8.miwatasu_2;

import com.dratedor.oversea.comic.model.AccountBindInfo;
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel;

public final class BindAccountCoroutine extends g8.shiori implements m8.tanaka_2 {
    public Object info;
    public final AccountSecurityViewModel viewModel;

    public BindAccountCoroutine(AccountSecurityViewModel viewModel, e8.tanaka_2 continuation) {
        // The 2 matches the two arguments invoke accepts.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object info, e8.tanaka_2 type) {
        // Each call builds a fresh instance, so info is never shared between invocations.
        BindAccountCoroutine coroutine = new BindAccountCoroutine(viewModel, type);
        coroutine.info = info;
        return coroutine;
    }

    @Override
    public final Object invoke(Object bindInfo, Object continuation) {
        // Anything other than an AccountBindInfo or null throws ClassCastException here.
        return ((BindAccountCoroutine) create((AccountBindInfo) bindInfo, (e8.tanaka_2) continuation))
                .invokeSuspend(miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        AccountBindInfo bindInfo = (AccountBindInfo) this.info;
        // The received info is pushed as-is, including null.
        this.viewModel.accountBindInfo.weldenor(bindInfo);
        return miwatasu_2.liyuu;
    }
}
