package videotask

import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.model.Video
import com.dratedor.oversea.comic.ui.home.video.VideoViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.Continuation

/**
 * Decodes the video list (LoginUtils.decodeStripped, as for chapter payloads) and hands the videos
 * to the tab through videos; a payload that does not parse gives an empty list.
 */
class LoadVideosSuccess(val model: VideoViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(response: Any?) {
        val videos: List<Video> = try {
            Gson().fromJson(LoginUtils.decodeStripped(response as String), object : TypeToken<List<Video>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: emptyList()
        model.videos.value = videos
    }
}
