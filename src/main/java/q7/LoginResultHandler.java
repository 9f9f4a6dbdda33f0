/*
 * Passes the data Intent of each activity result to LoginUtils.handleResult, without checking the
 * result code. The handler keeps no state, so one shared INSTANCE is used.
 */
package q7;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.comic.task.LoginUtils;

public final class LoginResultHandler implements ActivityResultCallback {
    public static final LoginResultHandler INSTANCE = new LoginResultHandler();

    @Override
    public final void onActivityResult(Object result) {
        LoginUtils.INSTANCE.handleResult(((ActivityResult) result).getData());
    }
}
