package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

/**
 * Sets the banner flag on the view model. It only ever writes true, and nothing in this class sets
 * the flag back to false.
 */
public final class BannerFlagSetter extends g8.shiori implements m8.tanaka_2 {

    public final TaskCenterViewModel viewModel;

    public BannerFlagSetter(TaskCenterViewModel taskCenterViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        return new BannerFlagSetter(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((BannerFlagSetter) create(completion, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // setValue delivers synchronously, so this must run on the main thread.
        viewModel.bannerMutableLiveData.setValue(Boolean.TRUE);
        return c8.miwatasu_2.liyuu;
    }
}
