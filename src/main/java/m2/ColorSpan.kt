/*
 * A foreground color span built from a packed color int or from a string parsed by
 * Color.parseColor, which throws on unknown strings.
 */
package m2

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class ColorSpan : ForegroundColorSpan {
    constructor(@ColorInt color: Int) : super(color)
    constructor(color: String) : super(Color.parseColor(color))
}
