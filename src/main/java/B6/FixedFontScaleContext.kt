/*
 * Wraps a context so its resources use the wrapped context's configuration with font scale pinned
 * to 1.0, so text size ignores the system font setting; both type values take the same path.
 */
package B6

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper

/**
 *    desc   : 字体大小固定功能的上下文类
 */
class FixedFontScaleContext(context: Context?, private val type: Int) :
    ContextThemeWrapper(context, 2131821058) {

    private val context = context

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        //不跟随系统字体变化
        when(type) {
            // context!! throws if the wrapper was built with a null context, since the copy needs
            // its configuration.
            0 -> { overrideConfiguration.setTo(context!!.resources.configuration)
                overrideConfiguration.fontScale = 1.0f }
            else -> {
                overrideConfiguration.setTo(context!!.resources.configuration)
                overrideConfiguration.fontScale = 1.0f
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

}
