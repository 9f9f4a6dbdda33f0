package collect

import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import kotlin.coroutines.Continuation

/** Loads the current page of my comics, [limit] to a page. */
class CollectPageLoader(val model: CollectViewModel, val limit: Int, completion: Continuation<*>?) : suspend () -> CatalogDetail {
    override suspend fun invoke(): CatalogDetail = model.repository.getCollectList(model.page, limit)
}

/** Hands the loaded page to the shelf through collectList. */
class CollectPageFailure(val model: CollectViewModel, completion: Continuation<*>?) : suspend (CatalogDetail) -> Unit {
    override suspend fun invoke(detail: CatalogDetail) {
        model.detailState.value = detail
    }
}

/** On a failed load the shelf gets null, which shows its empty view. */
class CollectClearHandler(val model: CollectViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.detailState.value = null
    }
}

/** Runs after the load, whatever its outcome; nothing is left to close. */
class CollectClearFailure(val model: CollectViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
