package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

/**
 * Sets the done flag on the view model. It only ever writes true, and nothing in this class clears
 * it.
 */
public final class DoneFlagSetter extends g8.shiori implements m8.tanaka_2 {

    public final TaskCenterViewModel viewModel;

    public DoneFlagSetter(TaskCenterViewModel taskCenterViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        return new DoneFlagSetter(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((DoneFlagSetter) create(completion, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // setValue delivers synchronously, so this must run on the main thread.
        viewModel.doneLiveData.setValue(Boolean.TRUE);
        return c8.miwatasu_2.liyuu;
    }
}
