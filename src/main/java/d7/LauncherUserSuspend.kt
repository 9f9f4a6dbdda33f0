/*
 * Collects user refresh events with a kind-2 callback, which navigates onward.
 */
package d7

import com.dratedor.oversea.comic.ui.launcher.LauncherActivity

suspend fun launcherUserSuspend(activity: LauncherActivity) {
    activity.userViewModel.refreshEventsFlow.collect(LauncherCallback(activity, 2))
}
