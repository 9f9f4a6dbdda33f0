package o7;

import com.dratedor.oversea.comic.ui.task.TaskCenterActivity;
import com.dratedor.oversea.comic.ui.user.UserViewModel;

public final class UserRefreshAction extends n8.tazusawaru_2 implements m8.liyuu_2 {
    public final int index;
    public final TaskCenterActivity activity;

    public UserRefreshAction(TaskCenterActivity taskCenterActivity, int i) {
        this.index = i;
        this.activity = taskCenterActivity;
        super(0);
    }

    @Override
    public final Object invoke() {
        // Both branches call refreshUserInfo, so index has no effect. Any value other than 0,
        // including a negative one, reaches default.
        switch (this.index) {
            case 0:
                ((UserViewModel) activity.userViewModel.getValue()).refreshUserInfo();
                return c8.miwatasu_2.liyuu;
            default:
                ((UserViewModel) activity.userViewModel.getValue()).refreshUserInfo();
                return c8.miwatasu_2.liyuu;
        }
    }
}
