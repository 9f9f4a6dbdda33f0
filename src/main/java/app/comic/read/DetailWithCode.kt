/*
 * Pairs a chapter detail, which may be null, with the numeric result code returned alongside it.
 */
package app.comic.read

import com.dratedor.oversea.comic.model.ChapterDetail

data class DetailWithCode(
    val detail: ChapterDetail?,
    val code: Int
)
