package o7;

import com.dratedor.oversea.comic.model.CheckIn;
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

public final class CheckInEmitter extends g8.shiori implements m8.tanaka_2 {

    public Object checkIn;

    public final TaskCenterViewModel viewModel;

    public CheckInEmitter(TaskCenterViewModel taskCenterViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        CheckInEmitter checkInEmitter = new CheckInEmitter(viewModel, continuation);
        // Keep the argument so invokeSuspend can publish it. Each run gets its own new instance.
        checkInEmitter.checkIn = obj;
        return checkInEmitter;
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((CheckInEmitter) create(completion, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // The cast throws for a non-CheckIn value, and null is published as is. setValue requires
        // the main thread.
        viewModel.checkInResultLiveData.setValue((CheckIn) this.checkIn);
        return c8.miwatasu_2.liyuu;
    }
}
