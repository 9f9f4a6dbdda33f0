package app.comic.read

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.ChapterListTypeToken
import com.google.gson.Gson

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

    /** The detail under the name the wait-free page calls it by. */
    suspend fun getComicDetail(comicId: String) = fetchComicDetail(comicId)

    /** The ids of the comic's free chapters (the wait-free page's list), decoded as the chapter list is. */
    suspend fun getFreeInfo(comicId: String): List<String> =
        Gson().fromJson<List<Chapter>>(LoginUtils.decodeStripped(RetrofitClient.apiService.getFreeChapterList(comicId).apiData()),
            ChapterListTypeToken().type).mapNotNull { it.id }

    suspend fun followComic(comicId: String) =
        RetrofitClient.apiService.follow(comicId).apiData()

    suspend fun unfollowComic(comicId: String) =
        RetrofitClient.apiService.unFollow(comicId).apiData()

    override fun onActivityResult(result: ActivityResult) {
        LoginUtils.handleLoginResult(result.data)
    }
}
