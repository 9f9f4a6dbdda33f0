/*
 * Fetches page 1 of the collect list, using the model's limit.
 */
package W6

import com.dratedor.oversea.comic.ui.home.shelf.collect.CollectViewModel

suspend fun refreshCollect(model: CollectViewModel) = model.repository.getCollectList(1, model.limit)
