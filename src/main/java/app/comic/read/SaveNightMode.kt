/*
 * Stores the night-mode flag under the key ReadControlsController reads at start-up.
 */
package app.comic.read

import app.comic.task.LoginUtils

suspend fun saveNightMode(isNightMode: Boolean) {
    LoginUtils.saveValue(isNightMode, "s_app_is_night_mode")
}
