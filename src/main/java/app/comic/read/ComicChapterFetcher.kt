/*
 * Asks the view model's repository for the comic detail of comicId.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

suspend fun ReadViewModel.ComicChapterFetcher(comicId: String) =
    repository.fetchComicDetail(comicId)
