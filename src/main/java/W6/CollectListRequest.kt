package W6

import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel

/** The shelf's recommend request; CollectListLambda hands its list to moreList. */
class CollectListRequest(val model: CollectViewModel) : suspend () -> List<Comic> {
    override suspend fun invoke(): List<Comic> = model.repository.loadRecommendList()
}
