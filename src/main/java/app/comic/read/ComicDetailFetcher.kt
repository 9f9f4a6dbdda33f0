/*
 * Delegates to repository.fetchComicDetail, the same call that ComicChapterFetcher and
 * ComicImageFetcher make.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

suspend fun ReadViewModel.ComicDetailFetcher(comicId: String) =
    repository.fetchComicDetail(comicId)
