/*
 * Image view that clips its content to a circle or to a rectangle with its own radius per corner,
 * and can stroke a border around that shape. The styled attributes are read once in init and fix
 * circle mode, border width and colour, and the radii. onMeasure squares the view in circle mode,
 * and onSizeChanged then derives the circle radius from the size when the XML gave none. onDraw
 * rebuilds the clip and border paths on every frame, clips before super draws the image, and
 * strokes the border afterwards, reusing the path it just built.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.dratedor.oversea.comic.R

import kotlin.math.max

class RoundImageView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet, 0) {
    private val clipPath = Path()
    private val clipRect = RectF()
    private val boundPath = Path()
    private val boundRect = RectF()
    private val isCircle: Boolean
    private val boundWidth: Float
    /**
     * Not final because onSizeChanged replaces it with half the smaller side in circle mode when
     * the XML gave no radius.
     */
    private var radius = 0f
    /**
     * True only when the XML radius is positive, which stops onSizeChanged from overwriting that
     * radius.
     */
    private val hasXmlRadius: Boolean
    /**
     * The corner radii are vars because onDraw writes radius into any zero corner the first time a
     * rounded rectangle is drawn, and the corner keeps that value afterwards.
     */
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f
    private val boundPaint: Paint

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView)
        isCircle = array.getBoolean(5, false)
        val boundColor = array.getColor(0, Color.TRANSPARENT)
        boundWidth = array.getDimension(1, 0f)
        radius = array.getDimension(4, 0f)
        hasXmlRadius = radius > 0
        topLeftRadius = array.getDimension(6, 0f)
        topRightRadius = array.getDimension(7, 0f)
        bottomRightRadius = array.getDimension(3, 0f)
        bottomLeftRadius = array.getDimension(2, 0f)
        array.recycle()
        boundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        boundPaint.color = boundColor
        boundPaint.strokeWidth = boundWidth
        boundPaint.style = Paint.Style.STROKE
    }


    override fun onDraw(canvas: Canvas) {
        val halfWidth = boundWidth / 2
        val radius = radius
        val isCircle = isCircle
        val boundPath = boundPath
        // Clipping happens only when some radius is positive; with every radius zero the image
        // draws unclipped and only the border, if any, is stroked.
        if (radius > 0 || topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            val clipPath = clipPath
            clipPath.reset()
            boundPath.reset()
            if (isCircle) {
                // The circle's centre and size both come from radius, minus the largest padding on
                // any side; radius 100 with paddings 10, 4, 4 and 4 gives a circle of radius 90
                // centred at (100, 100).
                var maxPadding = paddingLeft
                intArrayOf(paddingTop, paddingRight, paddingBottom).forEach { v ->
                    maxPadding = max(maxPadding, v)
                }
                clipPath.addCircle(
                    this.radius,
                    this.radius,
                    this.radius - maxPadding,
                    Path.Direction.CW
                )
            } else {
                // A corner left at 0 in XML takes the shared radius; if radius is also 0, that
                // corner stays square.
                if (topLeftRadius == 0f) topLeftRadius = this.radius
                if (topRightRadius == 0f) topRightRadius = this.radius
                if (bottomLeftRadius == 0f) bottomLeftRadius = this.radius
                if (bottomRightRadius == 0f) bottomRightRadius = this.radius
                val r = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
                // 边框
                boundRect.set(
                    paddingLeft + halfWidth,
                    paddingTop + halfWidth,
                    (measuredWidth - paddingRight - halfWidth),
                    (measuredHeight - paddingBottom - halfWidth)
                )
                // The border rectangle is inset by half the stroke width so the whole stroke stays
                // inside the padded area; with width 4, a 200x100 view without padding gives a
                // rectangle from (2, 2) to (198, 98).
                boundPath.addRoundRect(
                    boundRect,
                    r,
                    Path.Direction.CW,
                )
                // 内容裁剪
                if (halfWidth > 0) {
                    for (i in r.indices) {
                        r[i].takeIf { it > 0 }?.apply { r[i] = this + halfWidth }
                    }
                }
                clipRect.set(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (measuredWidth - paddingRight).toFloat(),
                    (measuredHeight - paddingBottom).toFloat()
                )
                clipPath.addRoundRect(
                    clipRect,
                    r,
                    Path.Direction.CW,
                )

            }
            // The clip is set before super.onDraw so the image is drawn inside the shape, and it
            // is still in force for the border drawn below.
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
        if (boundWidth > 0 && boundPaint != null) {
            if (isCircle) {
                var maxPadding = paddingLeft
                intArrayOf(paddingTop, paddingRight, paddingBottom).forEach { v ->
                    maxPadding = max(maxPadding, v)
                }
                // The border circle shrinks by half the stroke so the stroke sits inside the clip
                // circle; radius 100, width 4 and a largest padding of 10 give 88.
                val radius = radius - halfWidth - maxPadding
                canvas.drawCircle(this.radius, this.radius, radius, boundPaint)
            } else {
                // When no radius is positive, boundPath is not rebuilt this frame and holds
                // whatever an earlier frame left in it, which is empty at first.
                canvas.drawPath(boundPath, boundPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Only a circle with two positive, different spec sizes is squared to the smaller side, so
        // 300x200 becomes 200x200; the spec mode is not checked.
        if (!isCircle || width <= 0 || height <= 0 || width == height) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val size = width.coerceAtMost(height)
            setMeasuredDimension(size, size)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        if (isCircle && !hasXmlRadius) {
            // A 200x150 size gives a radius of 75.
            radius = (if (w > h) h else w) / 2f
        }
    }
}
