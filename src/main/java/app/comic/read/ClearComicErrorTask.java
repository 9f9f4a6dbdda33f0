package app.comic.read;

import com.dratedor.oversea.comic.ui.read.ReadViewModel;

public final class ClearComicErrorTask extends g8.shiori implements m8.kazuya_2 {
    public final ReadViewModel viewModel;

    public ClearComicErrorTask(ReadViewModel readViewModel, e8.tanaka_2 completion) {
        super(1, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final e8.tanaka_2 create(e8.tanaka_2 completion) {
        return new ClearComicErrorTask(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClearComicErrorTask) create((e8.tanaka_2) obj)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        this.viewModel.mutableComic.weldenor(null);
        return c8.miwatasu_2.liyuu;
    }
}
