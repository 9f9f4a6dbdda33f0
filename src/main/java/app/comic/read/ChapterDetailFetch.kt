/*
 * Requests a chapter's detail for a work through the shared API service and returns the result
 * only when its code is 200 or 201.
 */
package app.comic.read

import com.dratedor.oversea.comic.api.ApiException
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.read.ReadViewModel

internal class ChapterDetailFetch(
    private val model: ReadViewModel,
    private val workId: String,
    private val chapterId: String,
) {
    suspend fun run(): ApiResult<String> {
        val result = RetrofitClient.apiService.getChapterDetail(
            workId,
            chapterId
        )
        // Any other code, such as 404, throws ApiException carrying that code and its message.
        if (result.code !in 200..201) {
            throw ApiException(result.code, result.msg)
        }
        return result
    }
}
