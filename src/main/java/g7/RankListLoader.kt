package g7

import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.rank.RankingViewModel

class RankListLoader(val model: RankingViewModel) : suspend () -> List<Recommend>? {
    // Loads the rank types, then the list of the first type
    override suspend fun invoke(): List<Recommend>? {
        val list = model.repository.getRankTypes()
        // With null or empty rank types, null is returned before any list request is made.
        if (list.isNullOrEmpty()) {
            return null
        }
        return model.repository.getRankList(list[0].id)
    }

}
