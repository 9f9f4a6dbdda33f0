package seemore

import com.dratedor.oversea.comic.ui.more.SeeMoreViewModel
import com.dratedor.oversea.comic.model.Recommend
import kotlin.coroutines.Continuation

/** The first page's request of the see-more page for section comicId. */
class SeeMoreLoadTask(val model: SeeMoreViewModel, val comicId: String, completion: Continuation<*>?) :
    suspend () -> List<Recommend> {
    override suspend fun invoke(): List<Recommend> = model.loadPage(comicId)
}
