/*
 * Extends RecyclerView with pinch zoom and one-finger panning of its whole content.
 * dispatchTouchEvent feeds every event to a ScaleGestureDetector and a gesture detector before the
 * normal RecyclerView dispatch. It also tracks the active pointer so it can pan while zoomed. The
 * scale listener and the animateZoom animator both write scale, translateX and translateY, and
 * dispatchDraw applies them to the canvas on each redraw. Pan limits come from minLeft and
 * minRight, which animateZoom or the minTranslate setters set.
 */
package com.dratedor.oversea.comic.view.custom

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import v7.ViewGestureListener

class ReadView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {
    /**
     * Last position of the active pointer; MOVE takes the pan delta from it, and UP and CANCEL
     * reset both to -1.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    var centerX = 0f
    var centerY = 0f // 双指放大中心点
    /**
     * Lower bounds for translateX and for translateY (minRight is the vertical one); the upper
     * bound on both axes is 0.
     */
    private var minLeft = 0f
    private var minRight = 0f
    var translateX = 0f
    var translateY = 0f
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    var isScaling = false
    private val scaleDetector =
        ScaleGestureDetector(context, ScaleListener())
    private val rankHelper: GestureDetectorCompat =
        GestureDetectorCompat(
            context,
            ViewGestureListener(this, 1)
        )
    /** Called with a single tap that is not part of a double tap (ViewGestureListener mode 1). */
    var onTap: ((MotionEvent) -> Any?)? = null
    private var viewWidth = 0f
    private var viewHeight = 0f
    var scale = 1f//当前的缩放倍数
    /**
     * Created on first use; each frame reads the three named values, which must match the holder
     * names set in animateZoom, and then redraws.
     */
    private val scaleAnimatorHolder: Lazy<ValueAnimator> = lazy {
        ValueAnimator().apply {
            addUpdateListener {
                scale = it.getAnimatedValue("scale") as Float
                translateX = it.getAnimatedValue("tranX") as Float
                translateY = it.getAnimatedValue("tranY") as Float
                invalidate()
            }
        }
    }
    private val scaleAnimator get() = scaleAnimatorHolder.value
    val maxScale = 2.0f // 允许的缩放
    val minScale = 1.0f
    private val animationDuration = 300
    /** The zoom animation's length in ms, as v0.DispatchAction kind 1 reads it. */
    val zoomDuration get() = animationDuration

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var interrupted = false
        ev?.let {
            // 缩放检测
            val scaleDetected = scaleDetector.onTouchEvent(ev)
            // 手势检测

            if (rankHelper.onTouchEvent(ev) || scaleDetected) {
                interrupted = true
            }
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // For ACTION_DOWN the action index is 0, the only pointer down.
                    ev.actionIndex.let { pointerIndex ->
                        ev.getX(pointerIndex).let { x ->
                            ev.getY(pointerIndex).let { y ->
                                lastTouchX = x
                                lastTouchY = y
                                activePointerId = ev.getPointerId(0)
                            }
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    var x = 0f
                    var y = 0f
                    val pointerIndex =
                        ev.findPointerIndex(activePointerId)
                    if (pointerIndex >= 0) {
                        x = ev.getX(pointerIndex)
                        y = ev.getY(pointerIndex)
                    } else {
                        x = ev.x
                        y = ev.y
                    }

                    // 防止双指放大过程中滑动抖动
                    if (!isScaling && scale > 1f) {
                        // Panning happens only when zoomed in and with no pinch in progress; a 40
                        // px drag to the right from translateX -300 gives -260 before clamping.
                        val dx = x - lastTouchX
                        val dy = y - lastTouchY

                        translateX += dx
                        translateY += dy

                        val translations = limitTranslation(translateX, translateY)
                        translateX = translations[0]
                        translateY = translations[1]
                    }
                    invalidate()
                    // Updated on every move, even when not panning, so the first pan delta after a
                    // pinch starts from the current finger position.
                    lastTouchX = x
                    lastTouchY = y
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                    lastTouchX = -1f
                    lastTouchY = -1f
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerIndex = ev.actionIndex
                    val pointerId = ev.getPointerId(pointerIndex)

                    if (pointerId == activePointerId) {
                        // The remaining pointer takes over, so the pan continues without a jump.
                        val newPointerIndex = if (pointerIndex == 0) 1 else 0
                        lastTouchX = ev.getX(newPointerIndex)
                        lastTouchY = ev.getY(newPointerIndex)
                        activePointerId = ev.getPointerId(newPointerIndex)
                    }
                }
            }
        }

        // super runs first in the condition, so RecyclerView always receives the event.
        if (super.dispatchTouchEvent(ev) || interrupted) {
            return true
        }
        return false
    }

    private fun limitTranslation(x: Float, y: Float): FloatArray {
        // Clamps each axis to [minLeft, 0] and [minRight, 0] when zoomed in; at scale 1 or below
        // the values pass through unchanged.
        if (scale <= 1f) {
            // 不可以平移
            return floatArrayOf(x, y)
        } else {
            var targetX = x
            var targetY = y
            if (targetX > 0) {
                targetX = 0f
            } else if (targetX < minLeft) {
                targetX = minLeft
            }

            if (targetY > 0) {
                targetY = 0f
            } else if (targetY < minRight) {
                targetY = minRight
            }
            return floatArrayOf(targetX, targetY)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Spec sizes are kept before super runs so that animateZoom can size its bounds from them.
        viewWidth = MeasureSpec.getSize(widthSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightSpec).toFloat()
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Translate comes before scale, so a content point p lands at p * scale + translate.
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private inner class ScaleListener :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            isScaling = true
            // The focus is stored in pixels, as animateZoom reads it.
            centerX = detector.focusX
            centerY = detector.focusY
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val oldScale = scale
            val newScaleFactor = scale * detector.scaleFactor
            // Clamped to 1..2, so the ratio below uses the clamped scale.
            scale =
                newScaleFactor.coerceIn(minScale, maxScale)
            // 计算平移偏移量
            val tempL = detector.focusX - (detector.focusX - translateX) * scale / oldScale
            val tempR = detector.focusY - (detector.focusY - translateY) * scale / oldScale
            val translations = limitTranslation(tempL, tempR)
            translateX = translations[0]
            translateY = translations[1]
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            isScaling = false
            // scale cannot drop below minScale, so this branch runs exactly at 1 and clears any
            // leftover pan.
            if (scale <= 1f) {
                scale = 1f
                translateX = 0f
                translateY = 0f
            }
        }
    }

    companion object {
        @JvmStatic
        fun ReadView.animateZoom(startScale: Float, endScale: Float) {
            // A call made while an animation is running is ignored.
            if (!scaleAnimator.isRunning) {
                // Bounds for the target scale: a 1000 px wide view zoomed to 2 may shift left by
                // at most 1000 px, so the content's right edge never moves inside the view.
                minLeft = viewWidth - endScale * viewWidth
                minRight = viewHeight - endScale * viewHeight
                val startTranslateX = translateX
                val startTranslateY = translateY
                // Shifts by the zoom change times the focus: from 1 to 2 with centerX 300 and
                // translateX 0 the target is -300, and going back from 2 to 1 starting at -300
                // gives 0.
                val translate =
                    limitTranslation(
                        startTranslateX - (endScale - startScale) * centerX,
                        startTranslateY - (endScale - startScale) * centerY
                    )
                val startL = translate[0]
                val startR = translate[1]
                scaleAnimator.setValues(
                    PropertyValuesHolder.ofFloat(
                        "scale",
                        startScale,
                        endScale
                    ),
                    PropertyValuesHolder.ofFloat(
                        "tranX",
                        startTranslateX,
                        startL
                    ),
                    PropertyValuesHolder.ofFloat(
                        "tranY",
                        startTranslateY,
                        startR
                    )
                )
                scaleAnimator.start()
            }
        }
    }

    /** The names the scale listener v7.readView uses for the fields above. */
    var minTranslateX: Float
        get() = minLeft
        set(value) {
            minLeft = value
        }

    var minTranslateY: Float
        get() = minRight
        set(value) {
            minRight = value
        }

    /**
     * Report the view sizes captured in onMeasure.
     */
    val contentWidth: Float get() = viewWidth
    val contentHeight: Float get() = viewHeight

    var focusX: Float
        get() = centerX
        set(value) {
            centerX = value
        }

    var focusY: Float
        get() = centerY
        set(value) {
            centerY = value
        }
}
