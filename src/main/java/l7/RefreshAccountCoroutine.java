package l7;

import c8.miwatasu_2;

import com.dratedor.oversea.comic.model.AccountBindInfo;
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel;

public final class RefreshAccountCoroutine extends g8.shiori implements m8.kazuya_2 {
    public final AccountSecurityViewModel viewModel;

    public RefreshAccountCoroutine(AccountSecurityViewModel viewModel, e8.tanaka_2 continuation) {
        // The 1 matches the single argument invoke accepts.
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 type) {
        return new RefreshAccountCoroutine(this.viewModel, type);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((RefreshAccountCoroutine) create((e8.tanaka_2) continuation)).invokeSuspend(miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z8.kana_2.f(result);
        // Replaces any earlier value with an AccountBindInfo built from two nulls.
        this.viewModel.accountBindInfo.weldenor(new AccountBindInfo(null, null));
        return miwatasu_2.liyuu;
    }
}
