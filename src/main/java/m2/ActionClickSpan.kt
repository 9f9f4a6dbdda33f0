/*
 * A clickable text span that can recolor its text, forwards clicks to a callback and replaces
 * ClickableSpan's default link styling.
 */
package m2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import callbacks.Callback1

/**
 * 可设置文字颜色以及文字形态，并响应点击事件
 */
class ActionClickSpan : ClickableSpan {
    @JvmField
    val color: Int?
    @JvmField
    val typeface: Typeface?
    @JvmField
    val onClick: Callback1?

    constructor(color: String, onClick: Callback1?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails when the span is built.
        this.color = Color.parseColor(color)
        typeface = null
        this.onClick = onClick
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }

    /**
     * Not calling super drops ClickableSpan's default link color and underline; since typeface is
     * always null here, only the color changes.
     */
    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            ds.color = it
        }
        typeface?.let {
            ds.typeface = it
        }
    }
}
