package seemore

import com.dratedor.oversea.comic.ui.more.SeeMoreViewModel
import kotlin.coroutines.Continuation

/** A failed first page shows as an empty list. */
class SeeMoreLoadError(val model: SeeMoreViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.comics.value = emptyList<Any>()
    }
}
