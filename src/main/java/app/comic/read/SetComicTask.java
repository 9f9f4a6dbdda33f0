package app.comic.read;

import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;

public final class SetComicTask extends g8.shiori implements m8.tanaka_2 {
    public Object L$0;
    public final ReadViewModel viewModel;

    public SetComicTask(ReadViewModel readViewModel, e8.tanaka_2 completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 completion) {
        SetComicTask setComicTask = new SetComicTask(this.viewModel, completion);
        setComicTask.L$0 = obj;
        return setComicTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetComicTask) create((Comic) obj, (e8.tanaka_2) obj2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        this.viewModel.mutableComic.weldenor((Comic) this.L$0);
        return c8.miwatasu_2.liyuu;
    }
}
