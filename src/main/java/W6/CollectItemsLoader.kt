/*
 * Suspending loader that fetches the collect list for the view model's current page and the given
 * tab type.
 */
package W6

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel

class CollectItemsLoader(val model: CollectViewModel, val tabType: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = model.repository.getCollectList(model.page, tabType)
}
