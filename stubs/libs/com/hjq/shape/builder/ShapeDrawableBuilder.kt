// Stand-in for ShapeView's background builder (com.hjq.shape.builder.ShapeDrawableBuilder), written
// from the project's calls. Holds the shape, radii, stroke and per-state fill/stroke colours read from
// the view's shape_* attributes; intoBackground() draws them as the view's background.
package com.hjq.shape.builder

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.dratedor.oversea.comic.R

/**
 * Builds a view's background from its ShapeView attributes. The constructor reads the shape, the
 * solid and stroke colours for each state, the stroke width, four corner radii and a two- or
 * three-colour gradient, and the setters change them. buildBackgroundDrawable turns these into one
 * GradientDrawable, or into a StateListDrawable when a pressed, disabled or selected colour is
 * set. A state without its own colour falls back to the normal one. intoBackground assigns the
 * result to the view and clears the background when the result is null.
 */
class ShapeDrawableBuilder(private val view: View, a: TypedArray?) {
    private var shape = a?.getInt(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE) ?: GradientDrawable.RECTANGLE
    private var solidColor = color(a, R.styleable.ShapeView_shape_solidColor, 0)
    private var solidPressedColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_solidPressedColor)
    private var solidDisabledColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_solidDisabledColor)
    private var solidSelectedColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_solidSelectedColor)
    private var strokeColor = color(a, R.styleable.ShapeView_shape_strokeColor, 0)
    private var strokePressedColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_strokePressedColor)
    private var strokeDisabledColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_strokeDisabledColor)
    private var strokeSelectedColor: Int? = colorOrNull(a, R.styleable.ShapeView_shape_strokeSelectedColor)
    private var strokeWidth = a?.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0) ?: 0
    private val radii = FloatArray(4)
    private var gradientColors: IntArray? = null
    private var gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT

    init {
        val r = a?.getDimension(R.styleable.ShapeView_shape_radius, 0f) ?: 0f
        radii[0] = a?.getDimension(R.styleable.ShapeView_shape_topLeftRadius, r) ?: r
        radii[1] = a?.getDimension(R.styleable.ShapeView_shape_topRightRadius, r) ?: r
        radii[2] = a?.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, r) ?: r
        radii[3] = a?.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, r) ?: r
        if (a != null && a.hasValue(R.styleable.ShapeView_shape_solidGradientStartColor) &&
            a.hasValue(R.styleable.ShapeView_shape_solidGradientEndColor)) {
            val start = a.getColor(R.styleable.ShapeView_shape_solidGradientStartColor, 0)
            val end = a.getColor(R.styleable.ShapeView_shape_solidGradientEndColor, 0)
            gradientColors = if (a.hasValue(R.styleable.ShapeView_shape_solidGradientCenterColor))
                intArrayOf(start, a.getColor(R.styleable.ShapeView_shape_solidGradientCenterColor, 0), end)
            else intArrayOf(start, end)
            if (a.getInt(R.styleable.ShapeView_shape_solidGradientOrientation, 0) == 1)
                gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    fun setSolidColor(color: Int) = apply { solidColor = color; gradientColors = null }
    fun setSolidGradientColors(vararg colors: Int) = apply { gradientColors = colors }
    fun setStrokeColor(color: Int) = apply { strokeColor = color }
    fun setStrokeWidth(width: Int) = apply { strokeWidth = width }
    fun setRadius(radius: Float) = apply { radii.fill(radius) }

    /** The background for the current settings: one shape per state that has its own colours. */
    fun buildBackgroundDrawable(): Drawable? {
        if (solidColor == 0 && strokeColor == 0 && gradientColors == null &&
            solidPressedColor == null && solidDisabledColor == null && solidSelectedColor == null) return null
        val normal = shapeOf(solidColor, strokeColor)
        if (solidPressedColor == null && solidDisabledColor == null && solidSelectedColor == null &&
            strokePressedColor == null && strokeDisabledColor == null && strokeSelectedColor == null) return normal
        val list = StateListDrawable()
        list.addState(intArrayOf(-android.R.attr.state_enabled),
            shapeOf(solidDisabledColor ?: solidColor, strokeDisabledColor ?: strokeColor))
        list.addState(intArrayOf(android.R.attr.state_pressed),
            shapeOf(solidPressedColor ?: solidColor, strokePressedColor ?: strokeColor))
        list.addState(intArrayOf(android.R.attr.state_selected),
            shapeOf(solidSelectedColor ?: solidColor, strokeSelectedColor ?: strokeColor))
        list.addState(intArrayOf(), normal)
        return list
    }

    fun intoBackground() {
        view.background = buildBackgroundDrawable()
    }

    private fun shapeOf(fill: Int, stroke: Int): GradientDrawable {
        val d = GradientDrawable()
        d.shape = shape
        val g = gradientColors
        if (g != null && fill == solidColor) {
            d.orientation = gradientOrientation
            d.colors = g
        } else {
            d.setColor(fill)
        }
        if (strokeWidth > 0) d.setStroke(strokeWidth, stroke)
        d.cornerRadii = floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3])
        return d
    }

    private companion object {
        fun color(a: TypedArray?, index: Int, def: Int) = a?.getColor(index, def) ?: def
        fun colorOrNull(a: TypedArray?, index: Int): Int? =
            if (a != null && a.hasValue(index)) a.getColor(index, 0) else null
    }
}
