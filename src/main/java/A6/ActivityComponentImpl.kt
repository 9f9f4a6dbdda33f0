package A6

import A1.CacheStore

import B5.CheckInRepository

import C7.ActivityCallback

import com.lxj.xpopup.core.PopupInfo as PopupConfig

import Y4.SessionTracker

import android.app.Activity

import c6.CollectRepository

import com.google.android.gms.internal.measurement.y0_2
import com.dratedor.oversea.comic.view.dialog.CouponSecondDialog

import app.comic.read.ReadComponent

import app.graphics.AppPreferences

import o7.TaskEventListener

import q7.Marker

import r4.KeySet

class ActivityComponentImpl(
    singletonComponent: SingletonComponentImpl,
    retainedComponent: ActivityRetainedComponentImpl,
    resources: CollectRepository,
    preferences: AppPreferences,
    checkInRepo: CheckInRepository,
    sessionTracker: SessionTracker,
    activity: Activity,
) : I6.ActivityInjector,
    K6.ActivityInjector,
    L6.ActivityInjector,
    M6.ActivityInjector,
    S6.ActivityInjector,
    d7.ActivityInjector,
    seemore.ActivityInjector,
    g7.ActivityInjector,
    ReadComponent,
    app.galvora.ActivityInjector,
    j7.ActivityInjector,
    k7.ActivityInjector,
    l7.ActivityInjector,
    m7.ActivityInjector,
    TaskEventListener,
    Marker,
    W7.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.weldenor_2,
    Y7.GeneratedComponent {

    val self: ActivityComponentImpl = this
    val singletonComponent = singletonComponent
    val retainedComponent = retainedComponent
    val resources = resources
    val activity = activity
    val preferences = preferences
    val sessionTracker = sessionTracker
    val checkInRepo = checkInRepo

    // Factory over the set of view model class names known to this component
    fun createViewModelFactory(): y0_2 {
        val names = arrayOf(
            "com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel",
            "com.dratedor.oversea.comic.ui.launcher.LauncherViewModel",
            "com.dratedor.oversea.comic.ui.home.MainViewModel",
            "com.dratedor.oversea.comic.ui.pay.PayViewModel",
            "com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel",
            "com.dratedor.oversea.comic.ui.rank.RankingViewModel",
            "com.dratedor.oversea.comic.ui.read.rank.GalvoRaViewModel",
            "com.dratedor.oversea.comic.ui.read.ReadViewModel",
            "com.dratedor.oversea.comic.ui.search.SearchViewModel",
            "com.dratedor.oversea.comic.ui.more.SeeMoreViewModel",
            "com.dratedor.oversea.comic.ui.task.TaskCenterViewModel",
            "com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel",
            "com.dratedor.oversea.comic.ui.user.UserViewModel",
            "com.dratedor.oversea.comic.ui.home.video.VideoViewModel",
            "com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel"
        )
        // 21 slots hold 6 names set directly plus the 15 copied from names into slots 6 to 20.
        // Adding a name to either list needs both 21s raised, or arraycopy throws
        // IndexOutOfBoundsException.
        val keys = arrayOfNulls<Any>(21)
        keys[0] = "com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel"
        keys[1] = "com.dratedor.oversea.comic.ui.catalog.CatalogViewModel"
        keys[2] = "com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel"
        keys[3] = "com.dratedor.oversea.comic.ui.coupon.CouponViewModel"
        keys[4] = "com.dratedor.oversea.comic.ui.home.hot.update.daily.DailyUpdateDetailViewModel"
        keys[5] = "com.dratedor.oversea.comic.ui.feedback.FeedbackViewModel"
        System.arraycopy(names, 0, keys, 6, 15)
        // The count passed must match the number of filled slots, so keep it equal to the array
        // size.
        val keySet = KeySet.construct(keys, 21)
        val retained = retainedComponent
        val singleton = singletonComponent
        val builder = y0_2(1, singleton, retained)
        return y0_2(18, keySet, builder)
    }

    // Builder whose popup can be closed neither by back press nor by touching outside
    fun createDialogBuilder(): CacheStore {
        // Defaults are set first, and the two dismiss flags are turned off only after the config
        // is stored.
        val c = CacheStore()
        val config = PopupConfig()
        val enabled = true
        config.dismissOnBackPressed = enabled
        config.dismissOnTouchOutside = enabled
        config.autoDismiss = enabled
        config.maxWidth = 0
        config.popupAnimation = null
        config.customAnimator = null
        config.hasShadowBg = enabled
        config.animationEnabled = enabled
        config.maxHeight = 0
        config.requestFocus = true
        config.destroyOnDismiss = false
        c.popupConfig = config
        val disabled = false
        // This reads the config back from the store, so the overrides apply to what the store
        // holds. Moving these lines above the assignment would lose them.
        val current = c.popupConfig as PopupConfig
        current.dismissOnBackPressed = disabled
        current.dismissOnTouchOutside = disabled
        return c
    }

    /**
     * Same settings as createDialogBuilder, but the dismiss flags are false from the start. The
     * dialog can be closed neither by back press nor by touching outside.
     */
    fun createCouponDialog(): CouponSecondDialog {
        val activity = this.activity
        val config = PopupConfig()
        val enabled = true
        config.autoDismiss = enabled
        val disabled = false
        config.maxWidth = 0
        config.popupAnimation = null
        config.customAnimator = null
        config.hasShadowBg = enabled
        config.animationEnabled = enabled
        config.maxHeight = 0
        config.requestFocus = true
        config.destroyOnDismiss = false
        config.dismissOnBackPressed = disabled
        config.dismissOnTouchOutside = disabled
        val c = CouponSecondDialog(activity)
        // The callback is bound to this component's activity, so the dialog must not outlive it.
        c.callback = ActivityCallback(2, activity)
        c.popupConfig = config
        return c
    }
}
