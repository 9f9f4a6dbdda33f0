package app.comic.read

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.api.RetrofitClient

/**
 * Doubles as the activity result callback, passing the result's data intent to LoginUtils.
 */
object ComicApiRepository : ActivityResultCallback<ActivityResult> {

    /**
     * Each call unwraps the response through apiData().
     */
    suspend fun fetchComicDetail(comicId: String) =
        RetrofitClient.apiService.getComicDetail(comicId).apiData()

    suspend fun fetchChapterList(comicId: String) =
        RetrofitClient.apiService.getChapterList(comicId).apiData()

    suspend fun followComic(comicId: String) =
        RetrofitClient.apiService.follow(comicId).apiData()

    suspend fun unfollowComic(comicId: String) =
        RetrofitClient.apiService.unFollow(comicId).apiData()

    override fun onActivityResult(result: ActivityResult) {
        LoginUtils.handleLoginResult(result.data)
    }
}
