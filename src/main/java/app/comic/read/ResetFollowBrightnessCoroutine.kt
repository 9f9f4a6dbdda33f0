/*
 * Saves false for the follow-system-brightness setting through LoginUtils.
 */
package app.comic.read

import app.comic.task.LoginUtils

class ResetFollowBrightnessCoroutine {
    
    suspend fun run() {
        LoginUtils.saveValue(false, "s_app_follow_system_brightness")
    }
}
