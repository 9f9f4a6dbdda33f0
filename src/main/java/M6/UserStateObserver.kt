package M6

import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.home.MainActivity
import app.comic.task.LoginUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.petterp.floatingx.FloatingX
import kotlin.jvm.internal.Ref
import state.AppState
import java.util.Calendar

/**
 * The home screen's reaction to a changed signed-in user (the app branch of J.CaptureLambda,
 * kind 3, which stays out of the build): crash reports and the attribution SDK name the user,
 * coupons are refreshed (the offered coupon is asked for once per [couponRequested]), popupType 2
 * asks for the next-day gold,
 * a new user resets the shown flags and reloads its info, the subscription float follows the
 * subscription, tasks and collects reload, the daily update check runs unless dismissed today,
 * and the floats and VIP guide are re-evaluated. A null user changes nothing.
 */
class UserStateObserver(
    val kind: Int,
    private val activity: MainActivity,
    private val couponRequested: Ref.BooleanRef,
) : (User?) -> Unit {

    override fun invoke(user: User?) {
        user ?: return
        FirebaseCrashlytics.getInstance().setUserId(user.idNumber ?: "")
        // The attribution SDK keeps the account id beside its device ids.
        attribution.AttributionStore.putString("account_id", user.idNumber ?: "")
        activity.couponViewModel.refreshCoupons(false)
        if (!couponRequested.element) {
            activity.couponViewModel.requestCoupon()
            couponRequested.element = true
        }
        if (user.popupType == 2) {
            activity.mainViewModel.loadNextDayGold()
        }
        // Only a different user resets the shown flags and reloads the user info.
        if (activity.idNumber != user.idNumber) {
            AppState.promptShown = false
            AppState.dialogShown = false
            activity.userViewModel.refreshUserInfo()
            activity.idNumber = user.idNumber ?: ""
        }
        if (!LoginUtils.isLoggedIn() && AppState.needLoadSubscribeSku) {
            FloatingX.get("SubscriptionFloatView").show(activity.subscriptionFloatView.activity)
            activity.updateFloatViews()
        }
        // The flag is persisted only when it flips from false to true.
        if (user.isSubscriberVip == 1) {
            FloatingX.get("SubscriptionFloatView").hide()
            if (!AppState.needLoadSubscribeSku) {
                AppState.needLoadSubscribeSku = true
                LoginUtils.storePreference(true, "s_app_need_load_subscribe_sku")
            }
        }
        activity.taskCenterViewModel.loadTasks()
        if (LoginUtils.isUpdateCheckEnabled()) {
            val lastClick = Calendar.getInstance()
            lastClick.timeInMillis = (LoginUtils.loadValue(0L, "s_app_today_no_prompt_click_time") as Number).toLong()
            val now = Calendar.getInstance()
            // The check runs unless "no prompt today" was clicked on this calendar day.
            if (lastClick.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
                lastClick.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
            ) {
                activity.updateViewModel.loadTodayUpdates()
            }
        }
        activity.collectViewModel.loadPage(50)
        activity.updateFloatViews()
        activity.showVipGuide()
    }
}
