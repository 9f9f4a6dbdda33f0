/*
 * Takes a Task, records it in AppState.task and configures TimeTaskUtil from the timed items of
 * its normal list. It keeps items of type 1, finds the largest task time among them and the date
 * of the first one, then passes every kept item's time in minutes to setMinuteNodes before calling
 * init with that date and the largest time in minutes. A null task, a missing list or no timed
 * items gives an empty date string, a largest time of 0 and no minute nodes.
 */
package M6;

import com.dratedor.oversea.comic.model.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.comic.task.TimeTaskUtil;
import state.AppState;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskLambda extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Shared instance; the lambda keeps no state of its own.
     */
    public static final TaskLambda INSTANCE = new TaskLambda(1);

    public TaskLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Task task = (Task) obj;
        Task.TaskType normalList;
        Iterable list;
        List list2;
        Task.TaskType.TaskItem taskItem;
        // Stored before any checks, so a null task also sets the stored value to null.
        AppState.task = task;
        // A null at any link (the task, its normal list or that list's items) leaves list null.
        if (task == null || (normalList = task.getNormalList()) == null || (list = normalList.getList()) == null) {
            list = null;
        }
        // keep only the timed tasks (type 1)
        if (list != null) {
            list2 = new ArrayList();
            for (Object item : list) {
                int taskType = ((Task.TaskType.TaskItem) item).getTaskType();
                if (taskType == 1) {
                    list2.add(item);
                }
            }
        } else {
            list2 = null;
        }
        // largest task time among the timed tasks
        int taskTimes = 0;
        if (list2 != null) {
            Iterator it = list2.iterator();
            if (!it.hasNext()) {
                taskItem = null;
            } else {
                // The first item is the starting maximum; a later item replaces it only when
                // strictly larger, so on ties the earliest wins, e.g. times 600, 900, 900 pick the
                // second item.
                taskItem = (Task.TaskType.TaskItem) it.next();
                if (it.hasNext()) {
                    int taskTimes2 = ((Task.TaskType.TaskItem) taskItem).getTaskTimes();
                    do {
                        Object next = it.next();
                        int taskTimes3 = ((Task.TaskType.TaskItem) next).getTaskTimes();
                        if (taskTimes2 < taskTimes3) {
                            taskItem = (Task.TaskType.TaskItem) next;
                            taskTimes2 = taskTimes3;
                        }
                    } while (it.hasNext());
                }
            }
            Task.TaskType.TaskItem taskItem2 = taskItem;
            if (taskItem2 != null) {
                taskTimes = taskItem2.getTaskTimes();
            }
        }
        String date = "";
        // The date comes from the first timed item, not the one with the largest time; a null date
        // keeps the empty string.
        if (list2 != null && (taskItem = (Task.TaskType.TaskItem) kotlin.collections.CollectionsKt.firstOrNull(list2)) != null) {
            String date2 = taskItem.getDate();
            if (date2 != null) {
                date = date2;
            }
        }
        // task times converted to minutes
        List arrayList;
        if (list2 != null) {
            ArrayList arrayList2 = new ArrayList(list2.size());
            List list3 = list2;
            Iterator it2 = list3.iterator();
            while (it2.hasNext()) {
                // Integer division drops leftover seconds, e.g. 90 becomes 1 and 59 becomes 0.
                arrayList2.add(Long.valueOf(((Task.TaskType.TaskItem) it2.next()).getTaskTimes() / 60L));
            }
            arrayList = arrayList2;
        } else {
            arrayList = CollectionsKt.emptyList();
        }
        TimeTaskUtil.INSTANCE.setMinuteNodes(arrayList);
        // With timed items of 300, 900 and 600 seconds, the nodes are 5, 15 and 10 and init gets
        // 15.
        TimeTaskUtil.INSTANCE.init(date, taskTimes / 60L);
        return Unit.INSTANCE;
    }
}
