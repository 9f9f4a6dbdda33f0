package o7;

import com.dratedor.oversea.comic.model.Task;
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

public final class TaskEmitter extends g8.shiori implements m8.tanaka_2 {

    public Object task;

    public final TaskCenterViewModel viewModel;

    public TaskEmitter(TaskCenterViewModel taskCenterViewModel, e8.tanaka_2 continuation) {
        super(2, continuation);
        this.viewModel = taskCenterViewModel;
    }

    @Override
    public final e8.tanaka_2 create(Object obj, e8.tanaka_2 continuation) {
        TaskEmitter taskEmitter = new TaskEmitter(viewModel, continuation);
        // Keep the argument so invokeSuspend can publish it. Each run gets its own new instance.
        taskEmitter.task = obj;
        return taskEmitter;
    }

    @Override
    public final Object invoke(Object completion, Object continuation) {
        return ((TaskEmitter) create(completion, (e8.tanaka_2) continuation)).invokeSuspend(c8.miwatasu_2.liyuu);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z8.kana_2.f(obj);
        // The cast throws ClassCastException for a non-Task value. A null is published as null.
        // This must run on the main thread.
        viewModel.taskLiveData.setValue((Task) this.task);
        return c8.miwatasu_2.liyuu;
    }
}
