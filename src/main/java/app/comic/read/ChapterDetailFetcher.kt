/*
 * Calls getChapterDetail on RetrofitClient's API service for comicId and chapterId and returns
 * apiData() of its result.
 */
package app.comic.read

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.read.ReadViewModel

suspend fun ReadViewModel.ChapterDetailFetcher(comicId: String, chapterId: String) =
    RetrofitClient.apiService.getChapterDetail(comicId, chapterId).apiData()
