/*
 * Applies reading-screen brightness and night-mode changes as a callback that takes one value. The
 * constructor's action picks the branch: the follow-system switch, the brightness slider, or night
 * mode. Each branch updates the owner's state. It then sets the window's screenBrightness or
 * refreshes the night view, and saves the choice in a coroutine on the activity's lifecycleScope.
 */
package app.comic.read

import androidx.lifecycle.lifecycleScope
import app.comic.task.LoginUtils
import kotlinx.coroutines.launch

/**
 * Any action other than 0 or 1 is treated as night mode. Value must be a Boolean for 0 and for
 * night mode, and a Number for 1, or the cast throws.
 */
class BrightnessToggleHandler(private val owner: ReadControlsController, private val action: Int) : (Any?) -> Unit {

    companion object {
        private const val FOLLOW_SYSTEM = 0
        private const val APP = 1
    }

    override fun invoke(value: Any?) {
        when (action) {
            FOLLOW_SYSTEM -> {
                val enabled = value as Boolean
                owner.followSystemBrightness = enabled
                val activity = owner.activity
                activity.lifecycleScope.launch {
                    SaveFollowBrightnessCoroutine(enabled).run()
                }
                // A value of -1 hands brightness back to the system. Turning following off
                // restores the last slider level kept in savedBrightness.
                val brightness = if (enabled) -1 else owner.savedBrightness
                val window = activity.window
                val layoutParams = window.attributes
                // Values below the minimum are clamped; a negative value falls back to the system brightness
                layoutParams.screenBrightness = if (brightness >= 0) {
                    val base = brightness.toFloat()
                    if (base < LoginUtils.minAlpha) LoginUtils.minAlpha / LoginUtils.brightnessScale else base / LoginUtils.brightnessScale
                } else {
                    -1.0f
                }
                // Assigning the attributes back is what makes the window apply the new brightness.
                window.attributes = layoutParams
                owner.binding.followSystemSwitch.setChecked(enabled)
            }
            APP -> {
                val progress = (value as Number).toFloat()
                val activity = owner.activity
                // Moving the slider ends system following first, clearing the flag, the saved
                // setting and the switch before the new level is applied.
                if (owner.followSystemBrightness) {
                    owner.followSystemBrightness = false
                    activity.lifecycleScope.launch {
                        ResetFollowBrightnessCoroutine().run()
                    }
                    owner.binding.followSystemSwitch.setChecked(false)
                }
                val brightness = progress.toInt()
                val window = activity.window
                val layoutParams = window.attributes
                layoutParams.screenBrightness = if (brightness >= 0) {
                    val base = brightness.toFloat()
                    if (base < LoginUtils.minAlpha) LoginUtils.minAlpha / LoginUtils.brightnessScale else base / LoginUtils.brightnessScale
                } else {
                    -1.0f
                }
                window.attributes = layoutParams
                activity.lifecycleScope.launch {
                    saveBrightnessValue(progress)
                }
                // Kept so that turning system following off later restores this level.
                owner.savedBrightness = brightness
            }
            else -> {
                val nightMode = value as Boolean
                owner.nightMode = nightMode
                owner.updateNightModeView()
                owner.activity.lifecycleScope.launch {
                    saveNightMode(nightMode)
                }
            }
        }
    }
}
