package app.collect

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel
import kotlin.coroutines.Continuation

/** Success of the shelf's batch unfollow: the view model reports the removal, and the shelf reloads. */
class CollectResultLambda(val model: CollectViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        model.onRemoved()
    }
}
