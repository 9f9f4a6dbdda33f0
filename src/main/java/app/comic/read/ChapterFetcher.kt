/*
 * Calls the repository's followComic for the work id and returns the result untyped.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadViewModel

internal class ChapterFetcher(private val model: ReadViewModel, private val workId: String) {
    suspend fun run(): Any? = model.repository.followComic(workId)
}
