package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

import java.util.List;

public final class CheckInListEmitter extends g8.shiori implements m8.tanaka_2 {

    public Object checkInList;

    public final TaskCenterViewModel viewModel;

    public CheckInListEmitter(TaskCenterViewModel taskCenterViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        CheckInListEmitter checkInListEmitter = new CheckInListEmitter(viewModel, continuation);
        // Keep the argument so invokeSuspend can publish it. Each run gets its own new instance.
        checkInListEmitter.checkInList = obj;
        return checkInListEmitter;
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((CheckInListEmitter) create(completion, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // The raw List cast does not check element types, so a wrong element type fails later,
        // when an observer reads it. setValue requires the main thread.
        viewModel.checkInMutableLiveData.setValue((List) this.checkInList);
        return c8.miwatasu_2.liyuu;
    }
}
