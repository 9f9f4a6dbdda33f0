package app.comic.read

import com.dratedor.oversea.comic.api.ApiException
import com.dratedor.oversea.comic.ui.read.ReadViewModel
import kotlin.coroutines.Continuation

/**
 * Delegates the image lookup for comicId to the view model's repository.
 * The server has no image endpoint: the comic's detail (its covers) is what the repository offers.
 */
suspend fun ReadViewModel.ComicImageFetcher(comicId: String) =
    repository.fetchComicDetail(comicId)

/**
 * loadChapter's fail handler: the chapter is handed to the reader without pages and with the
 * error's code (0 for a failure with no server code), so the reader ends its loading
 * (ReadPageCallback 6) instead of waiting.
 */
@Suppress("UNUSED_PARAMETER")
fun ComicImageFetcher(viewModel: ReadViewModel, completion: Continuation<Unit>?): suspend (Exception) -> Unit =
    { viewModel.publishChapterDetail(DetailWithCode(null, (it as? ApiException)?.code ?: 0)) }
