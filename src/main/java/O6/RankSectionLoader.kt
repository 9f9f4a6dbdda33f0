/*
 * Builds the rank section. It takes up to three rank types, fetches each one's comics in turn,
 * keeps up to three comics per rank and drops ranks that have none. The rank list and comic list
 * stay index-aligned inside one TypeRankVertical, and null means there is nothing to show.
 */
package O6

import com.dratedor.oversea.comic.model.Cartoon
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel

class RankSectionLoader(private val viewModel: PopularViewModel) : suspend () -> List<TypeRankVertical>? {

    suspend fun load(): List<TypeRankVertical>? {
        val rankList = viewModel.repository.getRankTypes()
        val tempRankList = mutableListOf<RankType>()
        val tempCartoonList = mutableListOf<List<Cartoon>>()
        if (rankList.isNullOrEmpty()) return null
        // Only the first three rank types are fetched; the rest are ignored.
        tempRankList.addAll(if (rankList.size > 3) rankList.subList(0, 3) else rankList)

        var i = 0
        while (i < tempRankList.size) {
            val rankType = tempRankList[i]
            val cartoonList = viewModel.repository.getRankComics(rankType.id)
            val cartoonSub: List<Cartoon> = if (cartoonList.isNullOrEmpty()) mutableListOf()
            else if (cartoonList.size > 3) cartoonList.subList(0, 3)
            else cartoonList

            // 没有作品的榜单移除，索引保持不变
            if (cartoonSub.isEmpty()) {
                // i is not incremented after a removal, so the next rank, now shifted into slot i,
                // is checked next. For example, ranks A, B, C with B empty end as ranks [A, C]
                // with comics [A's, C's].
                tempRankList.removeAt(i)
            } else {
                tempCartoonList.add(cartoonSub)
                i++
            }
        }

        // Returns null rather than an empty list when every rank was dropped.
        return if (tempRankList.isEmpty()) null else listOf(TypeRankVertical(tempRankList, tempCartoonList))
    }

    /** The form the view model's launch takes (the continuation is the caller's). */
    constructor(viewModel: PopularViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(): List<TypeRankVertical>? = load()
}
