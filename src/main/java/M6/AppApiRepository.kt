/*
 * Calls the API service and unwraps each response with apiData, and also acts as an
 * activity-result callback that passes the returned intent data to LoginUtils.
 */
package M6

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dratedor.oversea.comic.api.RetrofitClient
import app.comic.task.LoginUtils

object AppApiRepository : ActivityResultCallback<ActivityResult> {
    /**
     * Only result.data is passed on; the result code is not checked here.
     */
    override fun onActivityResult(result: ActivityResult) {
        LoginUtils.handleLoginResult(result.data)
    }

    suspend fun fetchNextDayGold() =
        RetrofitClient.apiService.nextDayGold().apiData()

    suspend fun fetchReleaseVersion(versionName: String, channel: String) =
        RetrofitClient.apiService.releaseVersion(versionName, channel).apiData()

    suspend fun fetchExitRetention(source: String) =
        RetrofitClient.apiService.exitRetention(source).apiData()

    suspend fun fetchTask() =
        RetrofitClient.apiService.getTaskList().apiData()
}
