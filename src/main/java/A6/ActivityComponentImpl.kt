/*
 * Hilt activity-level component that gives one activity a view model factory, a fragment component
 * builder and preconfigured popups. The singleton and retained components it receives are passed
 * down unchanged: into the view model component builder used by the factory, and into each
 * fragment component builder, which also gets this instance as its parent. Both popup methods
 * build their settings from scratch on every call and return new objects, so no two popups share a
 * configuration.
 */
package A6

import com.lxj.xpopup.XPopup.Builder as CacheStore

import C7.ActivityCallback

import com.lxj.xpopup.core.PopupInfo as PopupConfig

import di.FragmentComponentImpl

import android.app.Activity

import com.dratedor.oversea.comic.view.dialog.CouponSecondDialog

import app.comic.read.ReadComponent

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.LazyClassKeyMap

import o7.TaskEventListener

import q7.Marker

class ActivityComponentImpl(
    singletonComponent: SingletonComponentImpl,
    retainedComponent: ActivityRetainedComponentImpl,
    activity: Activity,
) : ActivityComponent,
    I6.CatalogMarker,
    K6.ActivityInjector,
    L6.ActivityInjector,
    M6.HomeCallback,
    S6.ActivityInjector,
    d7.Marker,
    seemore.ActivityInjector,
    g7.RankingSource,
    ReadComponent,
    app.galvora.ActivityInjector,
    j7.CatalogMarker,
    k7.ActivityInjector,
    l7.SecurityCallbacks,
    m7.ActivityInjector,
    TaskEventListener,
    Marker,
    DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {

    val self: ActivityComponentImpl = this
    /**
     * Kept so the fragment and view model builders created here can be given the same parent
     * components.
     */
    val singletonComponent = singletonComponent
    val retainedComponent = retainedComponent
    val activity = activity

    /**
     * Builds a fresh factory, with new key arrays, on every call instead of caching one.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = createViewModelFactory()

    /**
     * Each call returns a new builder with this component as the fragment component's parent.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentComponentImpl.Builder(singletonComponent, retainedComponent, this)

    // Factory over the set of view model class names known to this component
    fun createViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory {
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
        // Sized 21 to hold the 6 names written directly plus the 15 copied from names into offsets
        // 6 through 20, so every slot is filled; changing either group means changing this size
        // and the copy length together, or the copy throws or a slot stays null and the String
        // cast below fails.
        val keys = arrayOfNulls<Any>(21)
        keys[0] = "com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel"
        keys[1] = "com.dratedor.oversea.comic.ui.catalog.CatalogViewModel"
        keys[2] = "com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel"
        keys[3] = "com.dratedor.oversea.comic.ui.coupon.CouponViewModel"
        keys[4] = "com.dratedor.oversea.comic.ui.home.hot.update.daily.DailyUpdateDetailViewModel"
        keys[5] = "com.dratedor.oversea.comic.ui.feedback.FeedbackViewModel"
        System.arraycopy(names, 0, keys, 6, 15)
        // Each name maps to true; the two extra pairs bring the key set to 23 entries, and a
        // repeated name would collapse into one key.
        val keySet = LazyClassKeyMap.of(keys.associate { it as String to true } + ("com.dratedor.oversea.comic.ui.vip.VipViewModel" to true)
            + ("com.dratedor.oversea.comic.ui.home.waitfree.detail.WaitFreeComicDetailViewModel" to true))
        val retained = retainedComponent
        val singleton = singletonComponent
        val builder = ViewModelComponentImpl.Builder(singleton, retained)
        // The factory gets the key set and a builder that creates view model components over the
        // same singleton and retained parents.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder)
    }

    // Builder whose popup can be closed neither by back press nor by touching outside
    fun createDialogBuilder(): CacheStore {
        val c = CacheStore(activity)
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
        // The settings are attached first; the two writes below then act on the object read back
        // from the builder, so dismissOnBackPressed and dismissOnTouchOutside end up false while
        // the other flags set to true stay true.
        c.popupInfo = config
        val disabled = false
        val current = c.popupInfo as PopupConfig
        current.dismissOnBackPressed = disabled
        current.dismissOnTouchOutside = disabled
        return c
    }

    /**
     * Coupon popup with the settings the builder above ends with, but set directly: it cannot be
     * dismissed by back press or by touching outside.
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
        // The close listener is bound to this activity before the settings are attached; the
        // settings object is new on every call.
        c.closeListener = ActivityCallback(2, activity)
        c.popupInfo = config
        return c
    }
}
