/*
 * Wires the reader's control overlay. It gives each button a ReadControlClickListener, loads the
 * saved follow-system, brightness and night-mode settings, applies the brightness to the activity
 * window, and sets up the slider and switches. The open or closed state of the bars and both
 * panels is kept on the activity in enabled, isPaused and isReady. Each hide method animates only
 * while its flag is set, then clears it, so calling it again does nothing. The four navigation
 * callbacks start null, and their buttons do nothing until they are assigned.
 */
package app.comic.read

import android.view.animation.DecelerateInterpolator
import com.dratedor.oversea.comic.databinding.ActivityReadBinding
import app.binding.PlayerControlBinding
import app.comic.task.LoginUtils
import app.util.ScreenUtils
import com.dratedor.oversea.comic.ui.read.ReadActivity

class ReadControlsController(
    val activity: ReadActivity,
    val binding: PlayerControlBinding
) {
    var followSystemBrightness = false
    /**
     * -1 is the loaded default and means no brightness has been saved.
     */
    var brightness = -1
    var nightMode = false
    var onPrevious: (() -> Unit)? = null
    var onCatalog: (() -> Unit)? = null
    var onNext: (() -> Unit)? = null
    var onCollect: (() -> Unit)? = null

    init {
        binding.ivBack.setOnClickListener(ReadControlClickListener(this, 3))
        binding.ivCollect.setOnClickListener(ReadControlClickListener(this, 0))
        binding.ivCatalog.setOnClickListener(ReadControlClickListener(this, 4))
        binding.ivPrevious.setOnClickListener(ReadControlClickListener(this, 1))
        binding.ivNext.setOnClickListener(ReadControlClickListener(this, 2))
        binding.ivBrightness.setOnClickListener(ReadControlClickListener(this, 5))
        binding.ivProgress.setOnClickListener(ReadControlClickListener(this, 6))
        // Both panels start shifted down by their own height plus the control panel's height, so
        // they sit below it before their first show animation.
        binding.progressPanel.translationY =
            binding.progressPanel.height.toFloat() + binding.controlPanel.height
        binding.brightnessPanel.translationY =
            binding.brightnessPanel.height.toFloat() + binding.controlPanel.height
        hideBars()
        followSystemBrightness = LoginUtils.loadValue(false, "s_app_follow_system_brightness") as Boolean
        // Read as Number and converted, so any numeric type stored under this key comes back as an
        // Int.
        brightness = (LoginUtils.loadValue(-1, "s_app_brightness_value") as Number).toInt()
        nightMode = LoginUtils.loadValue(false, "s_app_is_night_mode") as Boolean
        binding.followSystemSwitch.setChecked(followSystemBrightness)
        // The switch's listener is attached only after setChecked, so setting the loaded value
        // happens before any handler is present.
        binding.followSystemSwitch.setOnCheckedChanged(BrightnessToggleHandler(this, 0))

        // A screen brightness of -1 lets the window follow the system setting
        val window = activity.window
        val params = window.attributes
        var screenBrightness = -1f
        // A saved value below minAlpha is raised to minAlpha before dividing by maxBrightness.
        // With follow-system on or nothing saved, the window keeps -1.
        if (!followSystemBrightness && brightness >= 0) {
            val value = brightness.toFloat()
            screenBrightness = if (value < LoginUtils.minAlpha) {
                LoginUtils.minAlpha / LoginUtils.maxBrightness
            } else {
                value / LoginUtils.maxBrightness
            }
        }
        params.screenBrightness = screenBrightness
        window.attributes = params

        with(binding.brightnessBar) {
            max = LoginUtils.brightnessScale
            // When no brightness is saved, the slider starts halfway, at max / 2.
            progress = if (brightness < 0) {
                max / 2
            } else {
                brightness.toFloat()
            }
            invalidate()
            setOnItemChangeLister(BrightnessToggleHandler(this@ReadControlsController, 1))
        }

        updateNightModeView()
        // As with the follow-system switch, this listener is attached after updateNightModeView
        // has set the switch to the loaded value.
        binding.nightModeSwitch.setOnCheckedChanged(BrightnessToggleHandler(this, 2))
    }

    fun hideBars() {
        // enabled means the bars are shown. Once it is cleared, later calls skip the animations
        // and the setImmersive call.
        if (activity.enabled) {
            activity.enabled = false
            hideProgressPanel()
            hideBrightnessPanel()
            ScreenUtils.setImmersive(activity, true)
            // The bottom bar slides up by its height and the control panel slides down by its
            // height, both fading out.
            binding.bottomBar.animate().translationY(-binding.bottomBar.height.toFloat()).alpha(0f).start()
            binding.controlPanel.animate().translationY(binding.controlPanel.height.toFloat()).alpha(0f).start()
        }
    }

    fun updateNightModeView() {
        // The night mask lives in the activity's own binding, not in the control binding, so this
        // cast must hold.
        val bindingResult = activity.getViewBinding()
        (bindingResult as ActivityReadBinding).nightMask.animate()
            .alpha(if (nightMode) 1f else 0f)
            .setDuration(1000L)
            .setInterpolator(DecelerateInterpolator())
            .start()
        binding.nightModeSwitch.setChecked(nightMode)
    }

    fun hideProgressPanel() {
        // isPaused doubles as the progress panel's open flag, which the click listener sets when
        // it shows the panel.
        if (activity.isPaused) {
            activity.isPaused = false
            binding.ivProgress.setImageResource(2131558533)
            binding.progressPanel.animate()
                .translationY(binding.progressPanel.height.toFloat())
                .alpha(0f)
                .start()
        }
    }

    fun hideBrightnessPanel() {
        if (activity.isReady) {
            activity.isReady = false
            binding.ivBrightness.setImageResource(2131558527)
            binding.brightnessPanel.animate()
                .translationY(binding.brightnessPanel.height.toFloat())
                .alpha(0f)
                .start()
        }
    }

    /** The last slider brightness, restored when following the system is turned off. */
    var savedBrightness: Int
        get() = brightness
        set(value) {
            // Writes straight through to brightness, so both names always hold the same value.
            brightness = value
        }
}
