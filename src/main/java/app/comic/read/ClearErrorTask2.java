package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;

public final class ClearErrorTask2 extends g8.shiori implements m8.tanaka_2 {
    public final ReadViewModel viewModel;

    public ClearErrorTask2(ReadViewModel readViewModel, e8.tanaka_2 completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 completion) {
        return new ClearErrorTask2(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearErrorTask2) create((Exception) obj, (e8.tanaka_2) obj2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        this.viewModel.mutableError.weldenor(null);
        return c8.miwatasu_2.liyuu;
    }
}
