package app.comic.read;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.ui.read.ReadViewModel;
import com.dratedor.oversea.comic.ui.read.ReadViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1;
import app.comic.task.LoginUtils;

import java.util.List;

public final class LoadChapterListTask extends g8.shiori implements m8.tanaka_2 {
    public Object L$0;
    public final ReadViewModel viewModel;

    public LoadChapterListTask(ReadViewModel readViewModel, e8.tanaka_2 completion) {
        super(2, completion);
        this.viewModel = readViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 completion) {
        LoadChapterListTask loadChapterListTask = new LoadChapterListTask(this.viewModel, completion);
        loadChapterListTask.L$0 = obj;
        return loadChapterListTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadChapterListTask) create((String) obj, (e8.tanaka_2) obj2)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        Object response = this.L$0;
        String strDecodeStripped = LoginUtils.decodeStripped((String) response);

        Object objFromJson;
        try {
            objFromJson = new Gson().fromJson(strDecodeStripped, new ReadViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1().getType());
        } catch (Exception exception) {
            exception.printStackTrace();
            objFromJson = null;
        }

        this.viewModel.mutableChapterList.weldenor((List) objFromJson);

        return c8.miwatasu_2.liyuu;
    }
}
