/*
 * Requests one page for comicId from the view model's repository, using the view model's current
 * page and pageSize.
 */
package seemore

import com.dratedor.oversea.comic.ui.more.SeeMoreViewModel

internal suspend fun SeeMoreViewModel.loadPage(comicId: String) = repository.loadPage(comicId, page, pageSize)
