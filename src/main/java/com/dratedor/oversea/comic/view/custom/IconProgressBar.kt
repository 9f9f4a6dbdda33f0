package com.dratedor.oversea.comic.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import v7.ViewGestureListener

/**
 * Reader progress bar: a track, its filled part up to progress, and a round thumb. Horizontal drags
 * move progress (ViewGestureListener mode 0); touchState is 0 idle, 1 down, 2 dragging
 * horizontally, 3 vertical movement.
 */
class IconProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var touchState = 0
    var progress = 0f
    var maxProgress = 100f

    /** Inset of the track at each end, so that the thumb stays inside the view. */
    val thumbPadding: Float get() = height / 2f

    /** Width over which progress runs from 0 to maxProgress, padding included. */
    val trackWidth: Float get() = width.toFloat()

    private val gestureDetector = GestureDetector(context, ViewGestureListener(this, 0))
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4EA3FC") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchState = 0
        }
        return handled || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = thumbPadding
        val start = r
        val end = trackWidth - r
        val cy = height / 2f
        val half = height / 6f
        val x = if (maxProgress > 0f) start + (end - start) * (progress / maxProgress).coerceIn(0f, 1f) else start
        canvas.drawRoundRect(start, cy - half, end, cy + half, half, half, trackPaint)
        canvas.drawRoundRect(start, cy - half, x, cy + half, half, half, progressPaint)
        canvas.drawCircle(x, cy, r * 0.8f, progressPaint)
        canvas.drawCircle(x, cy, r * 0.5f, thumbPaint)
    }
}
