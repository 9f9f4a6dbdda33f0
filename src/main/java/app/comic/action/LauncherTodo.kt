package app.comic.action

import com.dratedor.oversea.comic.ui.launcher.LauncherActivity

/**
 * A launcher step run once the server config is in (LauncherCallback, kind 0). kind 19 goes on to
 * the main page.
 */
class LauncherTodo(val kind: Int, val activity: LauncherActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            19 -> LauncherActivity.navigateNext(activity)
        }
    }
}
