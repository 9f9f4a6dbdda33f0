/*
 * Turns view-model classes into instances for HiltViewModelFactory. A
 * ViewModelComponentImpl.Builder receives the singleton and retained components, then the
 * SavedStateHandle and ViewModelLifecycle, and build checks both before creating the component.
 * getHiltViewModelMap wraps a map from fully qualified class-name strings to providers in
 * LazyClassKeyMap, which resolves a requested class by its name, so a key that does not match the
 * class name exactly leaves that view model without a provider. Each provider makes a new view
 * model on every get, passing in a repository that is held by the singleton component, an object
 * reference, or constructed inside the provider.
 */
package A6

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.comic.read.ComicApiRepository
import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import com.dratedor.oversea.comic.ui.home.MainViewModel
import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel
import com.dratedor.oversea.comic.ui.home.video.VideoViewModel
import com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel
import com.dratedor.oversea.comic.ui.launcher.LauncherViewModel
import com.dratedor.oversea.comic.ui.more.SeeMoreViewModel
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import com.dratedor.oversea.comic.ui.rank.RankingViewModel
import com.dratedor.oversea.comic.ui.read.ReadViewModel
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaViewModel
import com.dratedor.oversea.comic.ui.search.SearchViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider
import comicdata.SeeMoreRepository
import rankdata.ReadRepository
import repository.CollectRepository
import searchdata.SearchRepository
import updaterepo.UpdateRepository
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel
import popularrepo.PopularRepository

/**
 * The view-model component, in Hilt's generated pattern: Hilt's HiltViewModelFactory builds one per
 * view model and takes the provider registered under the view model's class name.
 */
class ViewModelComponentImpl(
    singletonComponent: SingletonComponentImpl,
    retainedComponent: ActivityRetainedComponentImpl,
    savedStateHandle: SavedStateHandle,
    viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {

    val singletonComponent = singletonComponent
    val retainedComponent = retainedComponent
    /**
     * These are the values the builder checked as non-null, and this component keeps them for its
     * lifetime.
     */
    val savedStateHandle = savedStateHandle
    val viewModelLifecycle = viewModelLifecycle

    /**
     * comicRepository is lazy on the singleton component, so the first provider to read it creates
     * the repository. Launcher, History, VipZone and Catalog view models then all share that one
     * instance, across every view-model component built from the same singleton.
     */
    val launcherViewModel: Provider<ViewModel> = Provider { LauncherViewModel(singletonComponent.comicRepository) }
    /**
     * appApiRepository is a getter returning the AppApiRepository object, so this view model gets
     * the same instance however many components exist.
     */
    val mainViewModel: Provider<ViewModel> = Provider { MainViewModel(singletonComponent.appApiRepository) }
    /**
     * Like comicRepository, userRepository is created once per singleton component on first read
     * and shared by every UserViewModel.
     */
    val userViewModel: Provider<ViewModel> = Provider { UserViewModel(singletonComponent.userRepository) }
    val historyViewModel: Provider<ViewModel> = Provider { HistoryViewModel(singletonComponent.comicRepository) }
    val vipZoneViewModel: Provider<ViewModel> = Provider { VipZoneViewModel(singletonComponent.comicRepository) }
    /**
     * ComicApiRepository is passed without a constructor call, so ReadViewModel and
     * WaitFreeComicDetailViewModel receive the same instance.
     */
    val readViewModel: Provider<ViewModel> = Provider { ReadViewModel(ComicApiRepository) }
    // The repositories other than ComicRepository and UserRepository are unscoped: each view model
    // gets its own.
    val payViewModel: Provider<ViewModel> = Provider { PayViewModel(CollectRepository()) }
    /**
     * Even two CouponViewModel instances from the same component each get a separate
     * CollectRepository, since the repository is built inside get.
     */
    val couponViewModel: Provider<ViewModel> = Provider { CouponViewModel(CollectRepository()) }
    val collectViewModel: Provider<ViewModel> = Provider { CollectViewModel(CollectRepository()) }
    val videoViewModel: Provider<ViewModel> = Provider { VideoViewModel(CollectRepository()) }
    /**
     * UpdateRepository, SearchRepository, SeeMoreRepository, ReadRepository and PopularRepository
     * are likewise made fresh per view model; none of them is held on the singleton component.
     */
    val updateViewModel: Provider<ViewModel> = Provider { UpdateViewModel(UpdateRepository()) }
    val rankingViewModel: Provider<ViewModel> = Provider { RankingViewModel(CollectRepository()) }
    val searchViewModel: Provider<ViewModel> = Provider { SearchViewModel(SearchRepository()) }
    val seeMoreViewModel: Provider<ViewModel> = Provider { SeeMoreViewModel(SeeMoreRepository()) }
    val galvoRaViewModel: Provider<ViewModel> = Provider { GalvoRaViewModel(ReadRepository()) }
    val catalogViewModel: Provider<ViewModel> = Provider { CatalogViewModel(singletonComponent.comicRepository) }
    val popularViewModel: Provider<ViewModel> = Provider { PopularViewModel(PopularRepository()) }
    /**
     * These classes are written fully qualified instead of imported, and a provider only takes
     * effect once its class-name string is also added to getHiltViewModelMap.
     */
    val vipViewModel: Provider<ViewModel> = Provider { com.dratedor.oversea.comic.ui.vip.VipViewModel(CollectRepository()) }
    val taskCenterViewModel: Provider<ViewModel> = Provider { com.dratedor.oversea.comic.ui.task.TaskCenterViewModel(repository.TaskRepository()) }
    val accountSecurityViewModel: Provider<ViewModel> = Provider { com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel(CollectRepository()) }
    val waitFreeComicDetailViewModel: Provider<ViewModel> = Provider { com.dratedor.oversea.comic.ui.home.waitfree.detail.WaitFreeComicDetailViewModel(ComicApiRepository) }
    val feedbackViewModel: Provider<ViewModel> = Provider { com.dratedor.oversea.comic.ui.feedback.FeedbackViewModel(remote.FeedbackRepository()) }

    // View model providers keyed by class name
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        mapOf(
            "com.dratedor.oversea.comic.ui.launcher.LauncherViewModel" to launcherViewModel,
            "com.dratedor.oversea.comic.ui.home.MainViewModel" to mainViewModel,
            "com.dratedor.oversea.comic.ui.user.UserViewModel" to userViewModel,
            "com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel" to historyViewModel,
            "com.dratedor.oversea.comic.ui.home.vip.VipZoneViewModel" to vipZoneViewModel,
            "com.dratedor.oversea.comic.ui.read.ReadViewModel" to readViewModel,
            "com.dratedor.oversea.comic.ui.pay.PayViewModel" to payViewModel,
            "com.dratedor.oversea.comic.ui.coupon.CouponViewModel" to couponViewModel,
            "com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel" to collectViewModel,
            "com.dratedor.oversea.comic.ui.home.video.VideoViewModel" to videoViewModel,
            "com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel" to updateViewModel,
            "com.dratedor.oversea.comic.ui.rank.RankingViewModel" to rankingViewModel,
            "com.dratedor.oversea.comic.ui.search.SearchViewModel" to searchViewModel,
            "com.dratedor.oversea.comic.ui.more.SeeMoreViewModel" to seeMoreViewModel,
            "com.dratedor.oversea.comic.ui.read.rank.GalvoRaViewModel" to galvoRaViewModel,
            "com.dratedor.oversea.comic.ui.catalog.CatalogViewModel" to catalogViewModel,
            "com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel" to popularViewModel,
            "com.dratedor.oversea.comic.ui.vip.VipViewModel" to vipViewModel,
            "com.dratedor.oversea.comic.ui.task.TaskCenterViewModel" to taskCenterViewModel,
            "com.dratedor.oversea.comic.ui.setting.account.AccountSecurityViewModel" to accountSecurityViewModel,
            "com.dratedor.oversea.comic.ui.feedback.FeedbackViewModel" to feedbackViewModel,
            "com.dratedor.oversea.comic.ui.home.waitfree.detail.WaitFreeComicDetailViewModel" to waitFreeComicDetailViewModel,
        )
    )

    /**
     * No view model here is built with assisted arguments, so the assisted map is empty and every
     * lookup goes through getHiltViewModelMap.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * The two components come in through the constructor, while the per-view-model values come
     * through the setters, which must be called before build.
     */
    class Builder(
        val singletonComponent: SingletonComponentImpl,
        val retainedComponent: ActivityRetainedComponentImpl,
    ) : ViewModelComponentBuilder {
        // Both stay null until their setter runs, and build rejects null for either.
        var savedStateHandle: SavedStateHandle? = null
        var viewModelLifecycle: ViewModelLifecycle? = null

        // Returns this so the setter calls chain; a second call replaces the earlier handle.
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        // Same pattern as savedStateHandle: the last value set is the one build uses.
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = viewModelLifecycle
            return this
        }

        // Missing values throw IllegalStateException. savedStateHandle is checked first, so with
        // both missing the message names SavedStateHandle.
        override fun build(): ViewModelComponentImpl = ViewModelComponentImpl(
            singletonComponent,
            retainedComponent,
            checkNotNull(savedStateHandle) { "SavedStateHandle must be set" },
            checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" },
        )
    }
}
