/*
 * Suspends on the read view model's repository followComic call for the chapter id and returns its
 * result.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

suspend fun loadChapterContinuation(this_: ReadViewModel, chapterId: String) =
    this_.repository.followComic(chapterId)
