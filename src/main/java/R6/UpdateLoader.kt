/*
 * Builds the outer items of the update page from the repository, in order. It adds an
 * UpdateComicList, or EmptyData when the updates are null or empty, then possibly an
 * UpdateRecommendList. The result holds one or two items.
 */
package R6

import com.dratedor.oversea.comic.model.adapter.update.EmptyData
import com.dratedor.oversea.comic.model.adapter.update.UpdateComicList
import com.dratedor.oversea.comic.model.adapter.update.UpdateRecommendList
import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel

/**
 * Builds the items of the update page; recommendations are only loaded
 * when fewer than six updated comics came back.
 */
class UpdateLoader(private val model: UpdateViewModel) : suspend () -> List<Any> {

    override suspend fun invoke(): List<Any> {
        val items: MutableList<Any> = ArrayList()
        val comicList = model.repository.getUpdateComics(8)
        if (comicList != null && !comicList.isEmpty()) {
            items.add(UpdateComicList(comicList))
        } else {
            items.add(EmptyData())
        }
        // For example, 6 to 8 updates return at once with a single item, while 5 updates or none
        // also fetch recommendations.
        if (comicList != null && !comicList.isEmpty() && comicList.size >= 6) {
            return items
        }
        val recommendList = model.repository.getRecommendComics()
        // A null or empty recommendation result adds nothing, so the page may hold only EmptyData.
        if (recommendList != null && !recommendList.isEmpty()) {
            items.add(UpdateRecommendList(recommendList))
        }
        return items
    }
}
