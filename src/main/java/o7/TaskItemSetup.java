package o7;

import androidx.recyclerview.widget.RecyclerView;

import com.dratedor.oversea.comic.model.Task;

import helper.SetupHelper;

public final class TaskItemSetup extends n8.tazusawaru_2 implements m8.tanaka_2 {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final TaskItemSetup INSTANCE = new TaskItemSetup(2);

    public TaskItemSetup(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object setupScope, Object recyclerView) {
        com.drake.brv.BindingAdapter scope = (com.drake.brv.BindingAdapter) setupScope;
        // A match registers ComicSetupBlock(2, 6) for TaskItem in shiori. Otherwise
        // ComicSetupBlock(2, 7) goes into weldenor under the same key.
        if (SetupHelper.matchesSetup(scope, "$this$setup", (RecyclerView) recyclerView, "it", Task.TaskType.TaskItem.class)) {
            scope.shiori.put(n8.chuugoku_2.tamako(Task.TaskType.TaskItem.class), new ComicSetupBlock(2, 6));
        } else {
            scope.weldenor.put(n8.chuugoku_2.tamako(Task.TaskType.TaskItem.class), new ComicSetupBlock(2, 7));
        }
        return c8.miwatasu_2.liyuu;
    }
}
