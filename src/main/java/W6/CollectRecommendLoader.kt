/*
 * Suspending loader that fetches the collect list, passing the view model's current page and
 * limit.
 */
package W6

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel

class CollectRecommendLoader(val model: CollectViewModel) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = model.repository.getCollectList(model.page, model.limit)
}
