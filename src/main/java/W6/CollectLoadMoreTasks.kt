package W6

import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import kotlin.coroutines.Continuation

/** Load-more of my comics: the next page. */
class LoadMoreBlock(val model: CollectViewModel, completion: Continuation<*>?) : suspend () -> CatalogDetail {
    override suspend fun invoke(): CatalogDetail {
        model.page++
        return model.repository.getCollectList(model.page, model.limit)
    }
}

/** Hands the next page to the shelf through refreshList, which appends it. */
class LoadMoreSuccess(val model: CollectViewModel, completion: Continuation<*>?) : suspend (CatalogDetail) -> Unit {
    override suspend fun invoke(detail: CatalogDetail) {
        model.refreshList.value = detail
    }
}

/** A failed page is asked for again next time; the shelf gets null, which ends its load-more. */
class LoadMoreError(val model: CollectViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.page--
        model.refreshList.value = null
    }
}

/** Runs after the page load, whatever its outcome; nothing is left to close. */
class LoadMoreFinish(val model: CollectViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
