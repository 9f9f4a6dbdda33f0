// Stand-in for ShapeView's text colour builder (com.hjq.shape.builder.TextColorBuilder), written from
// the project's calls. Holds the text colour per state and an optional horizontal gradient from the
// view's shape_text* attributes; intoTextColor() applies them to the TextView.
package com.hjq.shape.builder

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import com.dratedor.oversea.comic.R

/**
 * Sets a TextView's text colour from its ShapeView attributes, falling back to the view's current
 * colour. When a pressed, disabled or selected colour is set, the colours go in as a
 * ColorStateList. With two or more gradient colours, applyGradient lays a left-to-right
 * LinearGradient shader over the measured text width, and it measures again on every call.
 */
class TextColorBuilder(private val view: TextView, a: TypedArray?) {
    private var textColor = a?.getColor(R.styleable.ShapeView_shape_textColor, view.currentTextColor) ?: view.currentTextColor
    private var pressedColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_textPressedColor)
    private var disabledColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_textDisabledColor)
    private var selectedColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_textSelectedColor)
    private var gradientColors: IntArray? = null

    init {
        if (a != null && a.hasValue(R.styleable.ShapeView_shape_textStartColor) &&
            a.hasValue(R.styleable.ShapeView_shape_textEndColor)) {
            gradientColors = intArrayOf(a.getColor(R.styleable.ShapeView_shape_textStartColor, 0),
                a.getColor(R.styleable.ShapeView_shape_textEndColor, 0))
        }
    }

    fun setTextGradientColors(vararg colors: Int) = apply { gradientColors = colors }
    fun isTextGradient(): Boolean = (gradientColors?.size ?: 0) > 1

    fun intoTextColor() {
        if (pressedColor == null && disabledColor == null && selectedColor == null) {
            view.setTextColor(textColor)
        } else {
            view.setTextColor(ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(disabledColor ?: textColor, pressedColor ?: textColor, selectedColor ?: textColor, textColor)))
        }
        applyGradient()
    }

    /** Lays the gradient across the text's width; the view calls this again when its size changes. */
    fun applyGradient() {
        val g = gradientColors
        if (g == null || g.size < 2) {
            view.paint.shader = null
        } else {
            val w = view.paint.measureText(view.text.toString()).coerceAtLeast(1f)
            view.paint.shader = LinearGradient(0f, 0f, w, 0f, g, null, Shader.TileMode.CLAMP)
        }
        view.invalidate()
    }

    private companion object {
        fun colorOrNull(a: TypedArray?, index: Int): Int? =
            if (a != null && a.hasValue(index)) a.getColor(index, 0) else null
    }
}
