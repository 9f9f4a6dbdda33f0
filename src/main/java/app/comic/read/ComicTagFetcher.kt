package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

/**
 * Unfollows comicId through the repository (the reader's collect button on a followed comic).
 */
suspend fun ReadViewModel.ComicTagFetcher(comicId: String) =
    repository.unfollowComic(comicId)
