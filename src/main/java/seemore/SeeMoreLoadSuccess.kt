package seemore

import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.more.SeeMoreViewModel
import kotlin.coroutines.Continuation

/** Publishes the first page to comics; the next load asks for the page after it. */
class SeeMoreLoadSuccess(val model: SeeMoreViewModel, completion: Continuation<*>?) : suspend (List<Recommend>) -> Unit {
    override suspend fun invoke(list: List<Recommend>) {
        model.comics.value = list
        model.page++
    }
}
