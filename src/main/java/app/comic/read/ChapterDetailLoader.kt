/*
 * Makes the same request as ChapterDetailFetcher: getChapterDetail on RetrofitClient's service,
 * passed through apiData().
 */
package app.comic.read

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.read.ReadViewModel

suspend fun ReadViewModel.ChapterDetailLoader(comicId: String, chapterId: String) =
    RetrofitClient.apiService.getChapterDetail(comicId, chapterId).apiData()
