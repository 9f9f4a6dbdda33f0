package utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat

/**
 * Status bar helpers: the content is laid out behind a transparent status bar, and the bar's icons
 * are dark on light content when asked.
 */
object StatusBarUtils {
    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setLightNavigationBar(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = light
    }

    /** Height of the status bar, 0 where the system declares none. */
    @JvmStatic
    fun statusBarHeight(view: View): Int {
        val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) view.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Moves a top bar's content below the status bar that the content is drawn behind: the top
     * padding grows by the status-bar height, and so does a fixed height, so the bar keeps its
     * content area.
     */
    @JvmStatic
    fun adjustTopBar(view: View) {
        val height = statusBarHeight(view)
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += height
            view.layoutParams = params
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    // The names the screens call these helpers by.
    @JvmStatic fun fitStatusBar(view: View) = adjustTopBar(view)
    @JvmStatic fun applyTopBarInset(view: View) = adjustTopBar(view)
    @JvmStatic fun setToolbar(view: View) = adjustTopBar(view)
    @JvmStatic fun setupToolbar(view: View) = adjustTopBar(view)
    @JvmStatic fun applyInsets(view: View) = adjustTopBar(view)
    @JvmStatic fun setLightMode(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)
    @JvmStatic fun setStatusBar(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)

    /** Light status and navigation bars. */
    @JvmStatic
    fun setLightBars(activity: Activity, light: Boolean) {
        setLightStatusBar(activity, light)
        setLightNavigationBar(activity, light)
    }

    /** For activities outside BaseActivity, which makes the status bar transparent itself. */
    @JvmStatic
    fun initStatusBar(activity: Activity, light: Boolean) {
        setTransparentStatusBar(activity)
        setLightStatusBar(activity, light)
    }
}

/** The extension form some screens call. */
fun View.fitStatusBar() = StatusBarUtils.adjustTopBar(this)

/** The extension form some screens call: light status-bar icons when [light]. */
fun Activity.immersiveStatusBarMode(light: Boolean) = StatusBarUtils.setLightStatusBar(this, light)
