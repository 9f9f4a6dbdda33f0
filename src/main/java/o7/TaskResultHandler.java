/*
 * Handles a loaded Task by storing it in AppState.task, feeding TimeTaskUtil from the type 1 items
 * of its normal list, and then starting a view-model request. The filtered list yields three
 * values: the largest taskTimes, the first item's date, and each item's taskTimes divided by 60. A
 * null task or missing list gives 0, an empty string and an empty list. setMinuteNodes runs before
 * init, and the request starts last.
 */
package o7;

import com.dratedor.oversea.comic.model.Task;
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity;
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.comic.task.TimeTaskUtil;

import base.ViewModelExt;
import state.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskResultHandler extends Lambda<Object> implements Function1<Object, Object> {

    public final TaskCenterActivity activity;

    public TaskResultHandler(TaskCenterActivity taskCenterActivity) {
        super(1);
        this.activity = taskCenterActivity;
    }

    @Override
    public final Object invoke(Object result) {
        Task task = (Task) result;
        // The global is overwritten on every call, with null as well when the result is null.
        AppState.task = task;
        Task.TaskType normalList;
        Iterable list;
        ArrayList timeTasks;
        // Keep only the timed tasks (task type 1)
        if (task != null && (normalList = task.getNormalList()) != null && (list = normalList.getList()) != null) {
            timeTasks = new ArrayList<>();
            for (Object next : list) {
                if (((Task.TaskType.TaskItem) next).getTaskType() == 1) {
                    timeTasks.add(next);
                }
            }
        } else {
            // Null rather than an empty list, so each step below takes its fallback branch.
            timeTasks = null;
        }
        // Longest required time among the timed tasks
        int maxTaskTimes;
        if (timeTasks != null) {
            Iterator it = timeTasks.iterator();
            Object longest;
            if (!it.hasNext()) {
                longest = null;
            } else {
                longest = it.next();
                if (it.hasNext()) {
                    int longestTimes = ((Task.TaskType.TaskItem) longest).getTaskTimes();
                    do {
                        Object next = it.next();
                        int nextTimes = ((Task.TaskType.TaskItem) next).getTaskTimes();
                        // Strict less-than keeps the earliest of equal maxima; times 300, 1200,
                        // 900 end with the 1200 item.
                        if (longestTimes < nextTimes) {
                            longest = next;
                            longestTimes = nextTimes;
                        }
                    } while (it.hasNext());
                }
            }
            Task.TaskType.TaskItem item = (Task.TaskType.TaskItem) longest;
            if (item != null) {
                maxTaskTimes = item.getTaskTimes();
            } else {
                // An empty timed list has no longest item, so the maximum is 0.
                maxTaskTimes = 0;
            }
        } else {
            maxTaskTimes = 0;
        }
        Task.TaskType.TaskItem firstItem;
        String date;
        // The date comes from the first timed item, not the longest; a null date falls back to an
        // empty string as well.
        if (timeTasks == null || (firstItem = (Task.TaskType.TaskItem) CollectionsKt.firstOrNull(timeTasks)) == null
                || (date = firstItem.getDate()) == null) {
            date = "";
        }
        List taskMinutes;
        if (timeTasks != null) {
            ArrayList minuteList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timeTasks, 10));
            taskMinutes = minuteList;
            Iterator it = timeTasks.iterator();
            while (it.hasNext()) {
                // The division is on longs and truncates: 150 gives 2 and 59 gives 0.
                minuteList.add(Long.valueOf(((Task.TaskType.TaskItem) it.next()).getTaskTimes() / 60L));
            }
        } else {
            taskMinutes = CollectionsKt.emptyList();
        }
        TimeTaskUtil.INSTANCE.setMinuteNodes(taskMinutes);
        // init gets the same truncated division of the largest time, e.g. 1800 gives 30, so it
        // equals the largest minute node.
        TimeTaskUtil.INSTANCE.init(date, maxTaskTimes / 60L);
        int mode = TaskCenterActivity.Companion.getDefaultValue();
        TaskCenterViewModel viewModel = activity.getTaskCenterViewModel();
        // Both blocks are built around the activity's view model; the CheckInListEmitter, when run
        // with a value, posts it to checkInMutableLiveData.
        ViewModelExt.request(viewModel, new TaskRequestBlock(viewModel, null), new CheckInListEmitter(viewModel, null), null,
                null, null, null, false, 252);
        return Unit.INSTANCE;
    }
}
