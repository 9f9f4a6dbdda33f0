/*
 * Draws a square corner tag: a colored stripe with bold text, rotated 45 degrees about the view
 * center. The constructor reads the text, colors, text size and the stripe's thickness factor from
 * styled attributes. onMeasure forces a square whose side is the smaller spec side, and onDraw
 * lays out the stripe and the text in the rotated frame.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dratedor.oversea.comic.R
import z2.DisplayUtils

class RotationTagTextView : View {
    private var label: String = ""
    private val textPaint: Paint
    private val stripePaint: Paint
    private var strokeScale: Float = 3.0f

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0
    ) {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.RotationTagTextView
            )
        val text =
            obtainStyledAttributes.getString(R.styleable.RotationTagTextView_rt_text)
        label = text ?: ""
        val textColor =
            obtainStyledAttributes.getColor(
                R.styleable.RotationTagTextView_rt_text_color,
                Color.parseColor("#333333")
            )
        val dimension =
            obtainStyledAttributes.getDimension(
                R.styleable.RotationTagTextView_rt_text_size,
                DisplayUtils.dpToPx(10.0f)
            )
        val stripColor =
            obtainStyledAttributes.getColor(
                R.styleable.RotationTagTextView_rt_strip_color,
                Color.parseColor("#FFD049")
            )
        // Read by index; multiplies the text's half height to give the stripe thickness.
        strokeScale =
            obtainStyledAttributes.getFloat(
                1,
                3.0f
            )
        obtainStyledAttributes.recycle()
        textPaint = Paint().apply {
            isAntiAlias = true
            color = textColor
            textSize = dimension
            isFakeBoldText = true
        }
        stripePaint = Paint().apply {
            style = Paint.Style.FILL
            color = stripColor
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //旋转
        canvas.rotate(45f, (width / 2).toFloat(), (width / 2).toFloat())
        //绘制texts
        if (label.isNotEmpty()) {
            //画条
            val fontMetricsInt = textPaint.fontMetricsInt
            // Integer offset from the text's vertical middle to its baseline: top -12 and bottom 3
            // give 15 / 2 - 3 = 4.
            val middle =
                (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom
            // Stripe thickness; with middle 4 and the default factor 3 it is 24 px.
            val interval = 2f * middle * strokeScale
            stripePaint.strokeWidth = interval
            // The stroke is centered on y, which sits half the stripe's thickness above the view's
            // middle.
            val y = (width - interval) / 2
            // Extends the line past both sides so it spans the diagonal: width 100 gives (141.4 -
            // 100) / 2 = 20.7 px on each side.
            val xScale = ((Math.sqrt((2 * width * width).toDouble()) - width) / 2).toFloat()
            canvas.drawLine(
                -xScale,
                y,
                width + xScale,
                y,
                stripePaint
            )
            //居中text
            val center =
                (width - textPaint.measureText(label, 0, label.length)) / 2
            // A baseline at y + middle centers the glyphs on the stripe's line.
            canvas.drawText(label, center, y + middle, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The side becomes the smaller of the two spec sizes.
        if (!(width < height)) {
            width = height
        }
        setMeasuredDimension(width, width)
    }

    fun setText(text: String) {
        // Only stores the text; it appears on the next draw.
        label = text
    }
}
