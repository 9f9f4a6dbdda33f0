/*
 * Saves the given follow-system-brightness choice through LoginUtils when run.
 */
package app.comic.read

import app.comic.task.LoginUtils

class SaveFollowBrightnessCoroutine(private val follow: Boolean) {
    
    suspend fun run() {
        LoginUtils.saveValue(follow, "s_app_follow_system_brightness")
    }
}
