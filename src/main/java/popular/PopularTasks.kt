package popular

import O6.PopularErrorHandler
import O6.PopularRefreshHandler
import com.dratedor.oversea.comic.model.PopularType
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel
import kotlin.coroutines.Continuation

// The steps of the home tab's loads (PopularViewModel): the home page, then its ranking block, its
// hot sections and its catalog block, each appended to the page in turn, and the load-more pages.

/** The home page loaded: it replaces the home list. */
class TokenCache(val model: PopularViewModel, completion: Continuation<*>?) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(list: List<Any>) = model.setHomeList(list)
}

/** The home page failed: the page shows its error state. */
class HomeListLoader(val model: PopularViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.setHomeList(null)
}

/** After the home page: when it loaded, the ranking block loads next. */
class HomeListFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        if (model.recommendList.value != null) PopularViewModel.loadRankSections(model)
    }
}

/** The ranking block loaded (null when no ranking has comics). */
class RankSectionFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend (List<TypeRankVertical>?) -> Unit {
    override suspend fun invoke(list: List<TypeRankVertical>?) = model.setRankBlock(list)
}

/** The ranking block failed: the home list goes on without it. */
class RankListLoader(val model: PopularViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.setRankBlock(null)
}

/** After the ranking block: the hot sections load next. */
class RankListFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = PopularViewModel.loadHotSections(model)
}

/** The hot sections after the first three of the home page. */
class HotSectionLoader(val model: PopularViewModel, completion: Continuation<*>?) : suspend () -> List<TypeVerticalCenter> {
    override suspend fun invoke(): List<TypeVerticalCenter> = model.hotSections()
}

/** The hot sections are shown; the catalog block loads next. */
class HotSectionFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend (List<TypeVerticalCenter>) -> Unit {
    override suspend fun invoke(list: List<TypeVerticalCenter>) {
        model.setHotBlock(list)
        PopularViewModel.loadCatalogSections(model)
    }
}

/** The catalog block failed: the home list ends without it. */
class CatalogListLoader(val model: PopularViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.popularList.update(null)
    }
}

/** After the catalog block: the home list is complete. */
class CatalogListFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** The next page of the first home section's comics; null when the page has no sections or a page is loading. */
class MoreSectionLoader(val model: PopularViewModel, completion: Continuation<*>?) : suspend () -> List<Recommend>? {
    override suspend fun invoke(): List<Recommend>? {
        val section = model.hotTypes.firstOrNull() as PopularType? ?: return null
        if (model.loadingMore || !model.hasMore) return null
        model.loadingMore = true
        model.loadState.update(model.page)
        return model.repository.getMore(section.id, model.page, PopularViewModel.PAGE_SIZE)
    }
}

/** A load-more page arrived: it is added after the pages before it. */
class MoreSectionFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend (List<Recommend>?) -> Unit {
    override suspend fun invoke(list: List<Recommend>?) {
        if (list != null) model.addMorePage(list)
    }
}

/** A load-more page failed: the request ends (PopularErrorHandler). */
class MoreListLoader(val model: PopularViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(e: Exception) = (PopularErrorHandler(model, null) as suspend (Exception) -> Unit)(e)
}

/** After a load-more page, whatever its outcome: the request ends (PopularRefreshHandler). */
class MoreListFailure(val model: PopularViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() = (PopularRefreshHandler(model, null) as suspend () -> Unit)()
}
