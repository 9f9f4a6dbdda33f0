/*
 * Refreshes user info on the activity's UserViewModel when invoked with no arguments. Whatever
 * index it was built with, 0 or any other, the call is the same.
 */
package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterActivity;
import com.dratedor.oversea.comic.ui.user.UserViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserRefreshAction extends Lambda<Object> implements Function0<Object> {
    /**
     * Chooses a switch case only; case 0 and the default run the same refreshUserInfo call.
     */
    public final int index;
    public final TaskCenterActivity activity;

    public UserRefreshAction(TaskCenterActivity taskCenterActivity, int i) {
        super(0);
        this.index = i;
        this.activity = taskCenterActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((UserViewModel) activity.userViewModel.getValue()).refreshUserInfo();
                return Unit.INSTANCE;
            default:
                ((UserViewModel) activity.userViewModel.getValue()).refreshUserInfo();
                return Unit.INSTANCE;
        }
    }
}
