/*
 * Routes MainActivity events through one Function1 whose caseId, fixed at construction, decides
 * both how p1 is cast and what happens. The cases cover back-press handling, the two Google
 * sign-in outcomes, a boolean that may start the release-version request, and results for next-day
 * gold, exit retention, release version, today's updates and a catalog detail. Case 0 launches
 * requests through mainViewModel with other coroutines as their callbacks. Most other cases build
 * a PopupConfig, fill the dialog's data and then call show(). Each instance handles a single case,
 * so a p1 of the wrong type throws at the cast.
 */
package M6

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ExitRetention
import com.dratedor.oversea.comic.model.NextDayGold
import com.dratedor.oversea.comic.model.ReleaseVersion
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.view.dialog.ExitRetentionDialog
import com.dratedor.oversea.comic.view.dialog.NextDayGoldGetDialog
import com.dratedor.oversea.comic.view.dialog.ReleaseVerConDialog
import com.dratedor.oversea.comic.view.dialog.TodayUpdateDialog
import app.binding.ActivityMainBinding
import N6.TabsFragment as HomeFragment
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import request.launchRequest
import M6.ClearExitRetentionCoroutine as ExitRetentionFailureCoroutine
import M6.NoopCoroutine as NextDayGoldFlagCallback
import state.AppState
import B5.ToastUtils

class MainActivityCallback(
    private val activity: MainActivity,
    private val caseId: Int,
) : Function1<Any?, Unit> {

    /**
     * Any caseId outside 0 to 7 falls to the else branch, which treats p1 as a CatalogDetail.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // Back pressed: select the nav item unless the visible fragment is the HomeFragment
                val fragmentArray = activity.supportFragmentManager.fragments
                // Compares the first visible fragment registered in activity.fragments with the
                // first HomeFragment instance. When they differ, including when none is visible,
                // the nav selection changes. The popup checks below run only when they match or
                // both are null.
                if (
                    fragmentArray.find { it.isVisible && activity.fragments.values.contains(it) }
                    != fragmentArray.find { it.javaClass == HomeFragment::class.java }
                ) {
                    (activity.binding as ActivityMainBinding).navView.selectedItemId = 2131231328
                } else {
                    // NextDayGoldFlagTask sets nextDayGoldDialogShown and persists it, so after
                    // that task runs, later presses take the exit-retention branch instead.
                    if (AppState.user?.popupType == 1 && !AppState.nextDayGoldDialogShown) {
                        activity.nextDayGoldTipDialog.show()
                        activity.mainViewModel.launchRequest(
                            ::NextDayGoldFlagTask, NextDayGoldFlagCallback(2, null),
                            showLoading = false
                        )
                    } else {
                        val model = activity.mainViewModel
                        // The read comic ids are joined with commas, so ids 3 and 8 become "3,8".
                        // Failure and completion have their own coroutines, and no loading
                        // indicator is shown.
                        model.launchRequest(
                            ExitRetentionRequestCoroutine(model, AppState.readComicIds.joinToString(","), null),
                            ExitRetentionCoroutine(model, null),
                            onFailure = ExitRetentionFailureCoroutine(model, null),
                            onComplete = ExceptionHandlerCoroutine(model, null),
                            showLoading = false
                        )
                    }
                }
            }

            1 -> {
                // p1 must be a GoogleSignInAccount; any other type throws ClassCastException here.
                val account = p1 as GoogleSignInAccount
                Log.i("Permen_Comic", "Google Login , email = ${account.email}")
                // A missing idToken is passed on as an empty string, and the login call still
                // runs.
                activity.userViewModel.loginWithGoogle(account.idToken ?: "")
            }

            2 -> {
                val errorCode = p1 as String
                Log.e("Permen_Comic", "Google Login Failed: Error = $errorCode")
                // The error code goes after a colon following the resource string, so code "7"
                // gives "<text>:7".
                ToastUtils.show(
                    "${activity.getString(2131755152)}:$errorCode"
                )
            }

            3 -> {
                // A null result shows nothing and also skips the user-info refresh.
                val nextDayGold = p1 as NextDayGold?
                if (nextDayGold != null) {
                    val nextDialogConfig = PopupConfig().apply {
                        dismissOnBackPressed = true
                        dismissOnTouchOutside = true
                        autoDismiss = true
                        offsetX = 0
                        atView = null
                        popupAnimation = null
                        hasShadowBg = true
                        requestFocus = true
                        offsetY = 0
                        enableDrag = true
                        // This dialog is kept after dismissal, unlike the exit-retention and
                        // release-version dialogs.
                        destroyOnDismiss = false
                    }
                    NextDayGoldGetDialog(activity).apply {
                        goldAmount = nextDayGold.gold
                        popupInfo = nextDialogConfig
                        show()
                    }
                    // User info is refreshed only on a non-null result, after the dialog is shown.
                    activity.userViewModel.refreshUserInfo()
                }
            }

            4 -> {
                // The request runs only when p1 is true and the config's welfare is exactly 0; a
                // null config also skips it, because null == 0 is false.
                if (p1 as Boolean) {
                    if (AppState.config?.welfare == 0) {
                        val model = activity.mainViewModel
                        model.launchRequest(
                            ReleaseVersionRequestCoroutine(model, AppState.channelId, AppState.channelName, null),
                            ReleaseVersionCoroutine(model, null),
                            onFailure = ReleaseVersionDefaultCoroutine(model, null)
                        )
                    }
                }
            }

            5 -> {
                val value = p1 as ExitRetention?
                if (value == null) {
                    // A null retention result closes the activity at once instead of showing a
                    // dialog.
                    activity.finish()
                } else {
                    val config = PopupConfig()
                    config.dismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.offsetX = 0
                    config.atView = null
                    config.popupAnimation = null
                    config.hasShadowBg = true
                    config.requestFocus = true
                    config.offsetY = 0
                    config.enableDrag = true
                    config.destroyOnDismiss = true
                    // Unlike the other dialogs here, this one cannot be dismissed with the back
                    // button.
                    config.dismissOnBackPressed = false
                    ExitRetentionDialog(activity).apply {
                        exitRetention = value
                        popupInfo = config
                        show()
                    }
                }
            }

            6 -> {
                val value = p1 as ReleaseVersion
                // A type of 0 shows nothing.
                if (value.type != 0) {
                    val config = PopupConfig()
                    config.dismissOnBackPressed = true
                    config.dismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.offsetX = 0
                    config.atView = null
                    config.popupAnimation = null
                    config.hasShadowBg = true
                    config.requestFocus = true
                    config.offsetY = 0
                    config.enableDrag = true
                    config.destroyOnDismiss = true
                    val mDialog = ReleaseVerConDialog(activity)
                    val releaseItems = value.list
                    // An empty list leaves the dialog's releaseItems as they were when the dialog
                    // was built, instead of clearing them.
                    if (releaseItems.isNotEmpty()) {
                        mDialog.releaseItems.clear()
                        mDialog.releaseItems.addAll(releaseItems)
                    }
                    mDialog.popupInfo = config
                    mDialog.show()
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val value = p1 as List<Comic>?
                if (!value.isNullOrEmpty()) {
                    // The flag is set only when the list holds at least one comic, and before the
                    // dialog is shown.
                    AppState.todayUpdateShown = true
                    val config = PopupConfig()
                    config.dismissOnBackPressed = true
                    config.dismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.offsetX = 0
                    config.atView = null
                    config.popupAnimation = null
                    config.hasShadowBg = true
                    config.requestFocus = true
                    config.offsetY = 0
                    config.enableDrag = true
                    config.destroyOnDismiss = false
                    val configDialog = TodayUpdateDialog(activity)
                    configDialog.comicList.clear()
                    configDialog.comicList.addAll(value)
                    configDialog.popupInfo = config
                    configDialog.show()
                }
            }

            else -> {
                // p1 may be null. A null detail, or a list with no comic whose isNew is 1, leaves
                // the nav item unchanged, because this branch only ever passes true.
                val value = p1 as CatalogDetail?
                if (value != null) {
                    val comics: List<Comic>? = value.list
                    if (!comics.isNullOrEmpty() && comics.any { it.isNew == 1 }) {
                        activity.setNavItemVisible(
                            (activity.binding as ActivityMainBinding).navView, true
                        )
                    }
                }
            }
        }
    }
}
