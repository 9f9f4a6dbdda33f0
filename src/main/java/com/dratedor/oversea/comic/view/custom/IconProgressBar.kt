package com.dratedor.oversea.comic.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import v7.ViewGestureListener

/**
 * The reader's page slider: a track with a round thumb. Dragging it sideways moves progress
 * (ViewGestureListener mode 0); when the finger lifts after such a drag, slot gets the new progress.
 * touchState: 0 idle, 1 down, 2 dragging sideways, 3 moving vertically.
 */
class IconProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var touchState = 0
    var progress = 0f
    var maxProgress = 100f
    var slot: ((Float) -> Unit)? = null
    val thumbPadding get() = height / 2f
    val trackWidth get() = width.toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val detector = GestureDetectorCompat(context, ViewGestureListener(this, 0))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (touchState == 2) slot?.invoke(progress)
            touchState = 0
        }
        return handled || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val start = thumbPadding
        val end = trackWidth - thumbPadding
        val x = start + (end - start) * (if (maxProgress > 0f) progress / maxProgress else 0f)
        paint.strokeWidth = height / 6f
        paint.color = Color.LTGRAY
        canvas.drawLine(start, y, end, y, paint)
        paint.color = Color.parseColor("#4EA3FC")
        canvas.drawLine(start, y, x, y, paint)
        canvas.drawCircle(x, y, thumbPadding * 0.8f, paint)
    }

    /** The names the reader uses: the range (page count or brightness scale) and the drag listener. */
    var totalCount: Float
        get() = maxProgress
        set(value) {
            maxProgress = value
        }

    var max: Float
        get() = maxProgress
        set(value) {
            maxProgress = value
        }

    fun setOnItemChangeLister(listener: (Float) -> Unit) {
        slot = listener
    }
}
