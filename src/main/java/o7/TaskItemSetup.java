/*
 * Registers a ComicSetupBlock for TaskItem entries on a BindingAdapter, into its shiori or its
 * weldenor field depending on what SetupHelper.matchesSetup returns. The arguments are cast to
 * BindingAdapter and RecyclerView, so other types throw ClassCastException.
 */
package o7;

import androidx.recyclerview.widget.RecyclerView;

import com.dratedor.oversea.comic.model.Task;

import helper.SetupHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TaskItemSetup extends Lambda<Object> implements Function2<Object, Object, Object> {

    /**
     * Holding no state, the lambda is shared as one instance; 2 is its arity.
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
            scope.shiori.put(Reflection.getOrCreateKotlinClass(Task.TaskType.TaskItem.class), new ComicSetupBlock(2, 6));
        } else {
            scope.weldenor.put(Reflection.getOrCreateKotlinClass(Task.TaskType.TaskItem.class), new ComicSetupBlock(2, 7));
        }
        return Unit.INSTANCE;
    }
}
