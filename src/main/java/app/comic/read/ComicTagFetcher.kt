package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

/**
 * Asks the repository for the tags of comicId; nothing is cached here.
 */
suspend fun ReadViewModel.ComicTagFetcher(comicId: String) =
    repository.fetchComicTags(comicId)
