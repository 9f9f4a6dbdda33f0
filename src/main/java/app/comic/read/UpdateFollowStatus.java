/*
 * Runs with a follow result. It writes the Boolean as 1 or 0 to the activity's Comic and swaps the
 * follow image. It then either closes the activity or, after a follow, hands off to a pending
 * newbie task. create unboxes the Boolean into checkStatus, and invoke runs the body once with
 * Unit. finish is reached when the status is false, or when no newbie task has both type 0 and
 * status 0.
 */
package app.comic.read;

import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.model.Config;
import com.dratedor.oversea.comic.model.Task;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel;

import java.util.Iterator;
import java.util.List;

import B6.ApiViewModel;
import com.dratedor.oversea.comic.databinding.ActivityReadBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import state.AppState;

public final class UpdateFollowStatus extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ReadActivity activity;
  public boolean checkStatus;

  public UpdateFollowStatus(ReadActivity readActivity, Continuation continuation) {
    super(2, continuation);
    this.activity = readActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // True maps to 1 and false to 0; the same value picks the image and decides whether the task
    // search runs.
    int i = this.checkStatus ? 1 : 0;
    Comic comic = this.activity.comic;
    // With no comic loaded the flag is not stored, yet the image update and the task-or-finish
    // step still run.
    if (comic != null) {
      comic.setFollow(i);
    }
    ActivityReadBinding activityReadBinding = (ActivityReadBinding) this.activity.getBinding();
    activityReadBinding.playerBinding.followImage.setImageResource(i != 0 ? 2131558532 : 2131558535);
    if (i != 0) {
      Task task = AppState.task;
      Task.TaskType newbieList;
      List<Task.TaskType.TaskItem> list;
      // No task, no newbie list, or a null list each count as an empty list, which leads straight
      // to finish.
      if (task == null || (newbieList = task.getNewbieList()) == null || (list = newbieList.getList()) == null) {
        list = CollectionsKt.emptyList();
      }
      Iterator<Task.TaskType.TaskItem> it = list.iterator();
      // The first pending newbie task of type 0 is completed instead of leaving the reader.
      while (it.hasNext()) {
        Task.TaskType.TaskItem taskItem = it.next();
        if (taskItem.getTaskType() == 0 && taskItem.getStatus() == 0) {
          this.activity.newbieTask = taskItem;
          ReadActivity readActivity = this.activity;
          int code = taskItem.getId();
          TaskCenterViewModel taskCenterViewModel = readActivity.getTaskCenterViewModel();
          Config config = AppState.config;
          // If the config exists and its task center switch is 0, the method returns without
          // finishing the task and without closing the activity; newbieTask is already set either
          // way. A null config counts as switched on.
          if (config != null && config.getTaskCenterSwitch() == 0) {
            return Unit.INSTANCE;
          }
          taskCenterViewModel.finishTask(code);
          return Unit.INSTANCE;
        }
      }
    }
    this.activity.finish();
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    UpdateFollowStatus updateFollowStatus = new UpdateFollowStatus(this.activity, continuation);
    // A null or non-Boolean argument fails this cast or the unboxing.
    updateFollowStatus.checkStatus = ((Boolean) obj).booleanValue();
    return updateFollowStatus;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((Boolean) obj).booleanValue();
    UpdateFollowStatus updateFollowStatus = (UpdateFollowStatus) create((Boolean) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    updateFollowStatus.invokeSuspend(unit);
    return unit;
  }
}
