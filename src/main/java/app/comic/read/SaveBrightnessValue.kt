/*
 * Stores the brightness as an Int, truncated so 127.9 becomes 127, under the key
 * ReadControlsController loads.
 */
package app.comic.read

import app.comic.task.LoginUtils

suspend fun saveBrightnessValue(brightness: Float) {
    LoginUtils.saveValue(brightness.toInt(), "s_app_brightness_value")
}
