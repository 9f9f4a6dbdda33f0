package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

/**
 * Delegates the image lookup for comicId to the view model's repository.
 */
suspend fun ReadViewModel.ComicImageFetcher(comicId: String) =
    repository.fetchComicImage(comicId)
