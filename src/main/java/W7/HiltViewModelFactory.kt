/*
 * Builds view models on request by looking each class's binary name up in a table of providers,
 * rebuilding that table from the two components held in `dependencies` on every call. Only the
 * `tamako(modelClass, extras)` overload creates anything: it checks that the extras carry the
 * lookup key, wraps the components in an `EventDatabase`, maps 21 class names to its providers,
 * and calls the matching provider. The one-argument `liyuu` always throws, pointing callers to the
 * extras overload. Each instance it returns gets a `Closeable` bound to a fresh `kana_2`.
 */
package W7

import A3.weldenor_2
import A6.AppComponent
import A6.EventDatabase
import A6.RetainedComponent
import androidx.lifecycle.f_2
import androidx.lifecycle.k_2
import androidx.lifecycle.l_2
import androidx.lifecycle.n_2
import androidx.lifecycle.p_2
import com.google.android.gms.internal.measurement.y0_2
import java.io.Closeable
import r4.h_2
import r4.tsugeru_2
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

class HiltViewModelFactory(
    @JvmField val dependencies: y0_2
) : p_2(), n_2 {

    override fun kazuya(viewModel: k_2) {
        // Nothing to do.
    }

    override fun liyuu(modelClass: Class<*>): k_2 {
        // `canonicalName` is null for local and anonymous classes, so a named class reaches the
        // first throw and an unnamed one the second.
        if (modelClass.canonicalName != null) {
            throw UnsupportedOperationException(
                "AbstractSavedStateViewModelFactory constructed with empty constructor supports only " +
                        "calls to create(modelClass: Class<T>, extras: CreationExtras)."
            )
        } else {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
    }

    override fun tamako(
        modelClass: Class<*>,
        extras: CreationExtras
    ): k_2 {
        // The else branch's message names this key `VIEW_MODEL_KEY`; without it no view model is
        // built.
        val hasKey = extras.liyuu(l_2.tamako) != null
        if (hasKey) {
            f_2.mochizou(extras)
            val componentFactory = kana_2()
            // A new `EventDatabase` is made on every call; `misuzu` and `mitsuki` must really be
            // an `AppComponent` and a `RetainedComponent`, or the casts throw `ClassCastException`
            // here.
            val application = weldenor_2.weldenor(
                tanaka_2::class.java,
                EventDatabase(dependencies.misuzu as AppComponent, dependencies.mitsuki as RetainedComponent)
            ) as tanaka_2 as EventDatabase

            // 21 equals the number of `tamako` entries below, so adding or removing a view model
            // means changing this count and the `h_2(21)` size together.
            tsugeru_2.kazuya(21, "expectedSize")
            // View model providers keyed by class name
            val snapshot = h_2(21).run {
                tamako("com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel", application.accountSecurityViewModel)
                tamako("com.dratedor.oversea.comic.ui.catalog.CatalogViewModel", application.catalogViewModel)
                tamako("com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel", application.collectViewModel)
                tamako("com.dratedor.oversea.comic.ui.coupon.CouponViewModel", application.couponViewModel)
                tamako("com.dratedor.oversea.comic.ui.home.hot.update.daily.DailyUpdateDetailViewModel", application.dailyUpdateDetailViewModel)
                tamako(
                    "com.dratedor.oversea.comic.ui.feedback.FeedbackViewModel",
                    application.feedbackViewModel
                )
                tamako("com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel", application.historyViewModel)
                tamako("com.dratedor.oversea.comic.ui.launcher.LauncherViewModel", application.launcherViewModel)
                tamako(
                    "com.dratedor.oversea.comic.ui.home.MainViewModel",
                    application.mainViewModel
                )
                tamako("com.dratedor.oversea.comic.ui.pay.PayViewModel", application.payViewModel)
                tamako("com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel", application.popularViewModel)
                tamako("com.dratedor.oversea.comic.ui.rank.RankingViewModel", application.rankingViewModel)
                tamako("com.dratedor.oversea.comic.ui.read.rank.GalvoRaViewModel", application.galvoRaViewModel)
                tamako("com.dratedor.oversea.comic.ui.read.ReadViewModel", application.readViewModel)
                tamako("com.dratedor.oversea.comic.ui.search.SearchViewModel", application.searchViewModel)
                tamako("com.dratedor.oversea.comic.ui.more.SeeMoreViewModel", application.seeMoreViewModel)
                tamako("com.dratedor.oversea.comic.ui.task.TaskCenterViewModel", application.taskCenterViewModel)
                tamako("com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel", application.updateViewModel)
                tamako("com.dratedor.oversea.comic.ui.user.UserViewModel", application.userViewModel)
                tamako("com.dratedor.oversea.comic.ui.home.video.VideoViewModel", application.videoViewModel)
                tamako("com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel", application.vipZoneViewModel)
                // This last call is the value `run` returns, and `snapshot` is the table the name
                // lookup below searches.
                liyuu()
            }

            // `getName()` gives the binary name, so a nested class is looked up as `Outer$Inner`
            // and would not match a dotted key; an unlisted class gets a null provider and the
            // exception below.
            val provider = snapshot[modelClass.getName()] as Provider<*>?
            if (provider == null) {
                throw IllegalStateException(
                    "Expected the @HiltViewModel-annotated class '" + modelClass.name + "' to be available in the multi-binding of " +
                            "@HiltViewModelMap but none was found."
                )
            }
            // Each `get()` call on the provider yields the instance that is returned; the cast
            // fails if it is not a `k_2`.
            val viewModel = provider.get() as k_2
            // The closeable calls `liyuu` on the `kana_2` made earlier in this call, so each view
            // model closes its own factory object.
            val closeable = Closeable(componentFactory::liyuu)
            // If the view model's `tamako` collection is null, no closeable is attached; otherwise
            // it is added while holding that collection's own lock.
            viewModel.tamako?.let {
                synchronized(it) { it.add(closeable) }
            }
            return viewModel
        } else {
            throw IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider")
        }
    }
}
