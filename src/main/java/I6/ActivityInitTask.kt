/*
 * Performs one-time setup for an AppCompat activity when its context becomes available, with the
 * integer mode choosing which activity class the target is cast to and what setup runs. Most modes
 * only set the activity's injected flag and check that its component provider returns the expected
 * interface. Modes 3 and 9 and the fallback branch also build views, dialogs or helpers from the
 * component and store them on the activity. Mode 8 instead installs the AppCompat delegate. modeOf
 * supplies the mode for activities that register this listener through their base class.
 */
package I6

import com.lxj.xpopup.core.PopupInfo as yuu_2
import android.content.Context
import m7.ActivityInjector as AccountDeleteComponent
import d7.HiltActivityBase
import d7.Marker as LauncherComponent
import floatview.CouponSecondFloatView as BoundsCompat
import S6.ActivityInjector as ChapterListComponent
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.ui.setting.account.AccountSecurityActivity
import com.dratedor.oversea.comic.ui.setting.account.delete.AccountDeleteActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.NextDayGoldTipDialog
import com.dratedor.oversea.comic.view.dialog.PayDialog
import floatview.CouponFloatView
import A6.ActivityComponentImpl as ComponentFactory
import K6.ActivityInjector as FeedbackComponent
import androidx.appcompat.app.AppCompatActivity as midori
import L6.ActivityInjector as GoldComponent
import M6.HomeCallback as MainComponent
import g7.RankingSource as RankingComponent
import app.comic.read.ReadComponent
import app.galvora.ActivityInjector as GalvoRaComponent
import j7.CatalogMarker as SearchComponent
import l7.SecurityCallbacks
import seemore.ActivityInjector as SeeMoreComponent
import k7.ActivityInjector as SettingComponent
import androidx.activity.contextaware.OnContextAvailableListener as liyuu_2
import o7.TaskEventListener
import app.holder.ViewStateHolder
import q7.Marker
import I6.CatalogMarker as CatalogComponent

/**
 * target must be an instance of the class that the chosen mode casts to; a mismatched pair fails
 * with ClassCastException when the listener runs.
 */
class ActivityInitTask(
    val target: midori,
    val mode: Int
) : liyuu_2 {
    /**
     * ComponentActivity dispatches this at the start of its onCreate, so everything stored here is
     * in place before code that follows super.onCreate in the activity.
     */
    override fun onContextAvailable(context: Context) {
        when (mode) {
            0 -> {
                val activity = target as CatalogActivity
                // The flag is set before any work, so a repeated dispatch for the same activity
                // skips the branch instead of redoing it.
                if (!activity.injected) {
                    activity.injected = true
                    // The result is unused; the cast only throws ClassCastException if the
                    // provider returns something that is not a CatalogComponent, and the same
                    // pattern repeats in the other inject-only branches.
                    activity.componentProvider() as CatalogComponent
                }
            }
            1 -> {
                val activity = target as FeedbackActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as FeedbackComponent
                }
            }
            2 -> {
                val activity = target as GoldActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as GoldComponent
                }
            }
            3 -> {
                val activity = target as MainActivity
                // MainActivity is guarded by its own initialized flag rather than by injected.
                if (!activity.initialized) {
                    activity.initialized = true
                    // Both casts must succeed: the provider result must be a MainComponent and
                    // also a ComponentFactory, whose activity serves as the context for every view
                    // and dialog built below.
                    val component = activity.componentProvider() as MainComponent as ComponentFactory
                    activity.couponFloatView = CouponFloatView(component.activity)
                    activity.floatViewHelper = component.createDialogBuilder()
                    activity.popupView = component.createCouponDialog()
                    activity.couponSecondFloatView = BoundsCompat(component.activity)
                    val dialog: BasePopupView = NextDayGoldTipDialog(component.activity)
                    // A freshly built popup info object replaces the dialog's own and is filled in
                    // before the dialog is stored on the activity.
                    dialog.kaori = yuu_2().apply {
                        liyuu = true
                        tamako = true
                        kazuya = true
                        yuu = 0
                        mochizou = null
                        tanaka = null
                        midori = true
                        kana = true
                        weldenor = 0
                        shiori = true
                        mio = false
                    }
                    activity.secondPopupView = dialog
                    activity.subscriptionFloatView = ViewStateHolder(component.activity)
                }
            }
            4 -> {
                val activity = target as ChapterListActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as ChapterListComponent
                }
            }
            5 -> {
                // This branch and mode 15 cast to HiltActivityBase for the flag, then cast to the
                // concrete activity only as a type check; neither branch stores anything.
                val activity = target as HiltActivityBase
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as LauncherComponent
                    activity as LauncherActivity
                }
            }
            6 -> {
                val activity = target as SeeMoreActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as SeeMoreComponent
                }
            }
            7 -> {
                val activity = target as RankingActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as RankingComponent
                }
            }
            8 -> {
                // Mode 8 does no injection and has no guard flag: it matches the delegate setup
                // that AppCompatActivity registers for itself.
                val host = target
                val delegate = host.delegate
                // The view factory must be installed before any layout is inflated so that
                // AppCompat can substitute its widgets.
                delegate.installViewFactory()
                // consumeRestoredStateForKey returns the bundle saved under that key only once,
                // and null on a fresh start, so the delegate sees restored state at most once.
                delegate.onCreate(host.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat"))
            }
            9 -> {
                // The target is cast to the base class for the flag and to ReadActivity for the
                // fields; both casts must hold.
                val activity = target as B6.BaseActivity<*>
                if (!activity.injected) {
                    activity.injected = true
                    val component = activity.componentProvider() as ReadComponent
                    val readActivity = activity as ReadActivity
                    val factory = component as ComponentFactory
                    // Like MainActivity's floatViewHelper and the VIP branch's vipState,
                    // sessionHelper comes from createDialogBuilder; the float views and the pay
                    // dialog use the factory's activity as their context.
                    readActivity.sessionHelper = factory.createDialogBuilder()
                    readActivity.couponFloatView = CouponFloatView(factory.activity)
                    readActivity.couponSecondFloatView = BoundsCompat(factory.activity)
                    readActivity.payDialog = PayDialog(factory.activity)
                }
            }
            10 -> {
                val activity = target as GalvoRaActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as GalvoRaComponent
                }
            }
            11 -> {
                val activity = target as SearchActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as SearchComponent
                }
            }
            12 -> {
                val activity = target as SettingActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as SettingComponent
                }
            }
            13 -> {
                val activity = target as AccountSecurityActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as SecurityCallbacks
                }
            }
            14 -> {
                val activity = target as AccountDeleteActivity
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as AccountDeleteComponent
                }
            }
            15 -> {
                val activity = target as HiltActivityBase
                if (!activity.injected) {
                    activity.injected = true
                    activity.componentProvider() as TaskEventListener
                    activity as TaskCenterActivity
                }
            }
            else -> {
                // modeOf returns 16 for VipActivity, which reaches this branch. Any other mode
                // outside 0 to 15, including -1, also lands here and needs a VipActivity target,
                // or the cast throws.
                val activity = target as VipActivity
                if (!activity.injected) {
                    activity.injected = true
                    // The provider result must be both a Marker and a ComponentFactory; the
                    // builder it creates is stored as vipState.
                    activity.vipState = (activity.componentProvider() as Marker as ComponentFactory).createDialogBuilder()
                }
            }
        }
    }

    companion object {
        /**
         * The mode of an activity whose Hilt base is not in the tree (Hilt's generated base would
         * register this step): BaseActivity registers it with this mode. MainActivity and the
         * HiltActivityBase activities register their own; -1 means none.
         */
        @JvmStatic
        fun modeOf(activity: android.app.Activity): Int = when (activity) {
            is CatalogActivity -> 0
            is FeedbackActivity -> 1
            is GoldActivity -> 2
            is ChapterListActivity -> 4
            is SeeMoreActivity -> 6
            is RankingActivity -> 7
            is ReadActivity -> 9
            is GalvoRaActivity -> 10
            is SearchActivity -> 11
            is SettingActivity -> 12
            is AccountSecurityActivity -> 13
            is AccountDeleteActivity -> 14
            is VipActivity -> 16
            else -> -1
        }
    }
}
