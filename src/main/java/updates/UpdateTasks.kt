package updates

import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel
import kotlin.coroutines.Continuation

/** Hands the page items UpdateLoader built to the update page through updateList. */
class UpdateErrorHandler(val model: UpdateViewModel, completion: Continuation<*>?) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(items: List<Any>) {
        model._updates.value = items
    }
}

/** On a failed load the page gets an empty list, which ends its refresh. */
class UpdateListErrorHandler(val model: UpdateViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model._updates.value = emptyList<Any>()
    }
}

/** Runs after the load, whatever its outcome; nothing is left to close. */
class UpdateListLoader(val model: UpdateViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
