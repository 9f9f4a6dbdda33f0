/*
 * Draws a pill-shaped toggle whose background cross-fades between two colors while a round thumb
 * slides between its left and right ends. onMeasure derives all geometry from the measured size
 * and resets thumb position and progress from checked; onDraw only reads those fields. A click
 * plays a ValueAnimator forward or in reverse. Its update listener moves the thumb and progress,
 * and checked flips and the listener fires only when the animation ends. The animating flag blocks
 * further clicks and setChecked until then.
 */
package com.dratedor.oversea.comic.view.custom

import com.dratedor.oversea.comic.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import z2.DisplayUtils

/**
 * @PackageName: com.dratedor.oversea.comic.view.custom
 * @Description: 自定义开关按钮
 */
class CustomSwitchView(ct: Context?, attributeSet: AttributeSet?) : View(ct, attributeSet) {

    /**
     * Current x of the thumb centre, between centerX and checkedThumbX.
     */
    var thumbX = 0f
    /**
     * True from a click until the animation ends.
     */
    var animating = false

    @JvmField var checked = false

    private var checkedChangeListener: ((checked: Boolean) -> Unit)? = null

    fun getOnCheckedChanged(): ((checked: Boolean) -> Unit)? = checkedChangeListener

    fun setOnCheckedChanged(listener: ((checked: Boolean) -> Unit)?) {
        this.checkedChangeListener = listener
    }

    /**
     * centerX is viewHeight / 2, the thumb centre in the unchecked position at the left end, not
     * the horizontal middle of the view.
     */
    var centerX = 0f
    var centerY = 0f// 高度的一半
    var viewHeight = 0// 控件高度
    var viewWidth = 0

    /**
     * 0 draws the unchecked state, 1 the checked state, and values in between blend the two
     * backgrounds.
     */
    var checkedProgress = 0f

    var checkedThumbX = 0f

    var thumbRadius = 0f

    val paint = Paint()

    var shadowRadius = 8f
    var uncheckedBgColor = Color.parseColor("#ECECEC")// 未选中状态的背景色
    var checkedBgColor = Color.parseColor("#4EA3FC")// 选中状态的背景色
    var thumbColor = Color.WHITE// 滑块颜色
    var uncheckedTextColor = Color.parseColor("#979797")
    var checkedTextColor = Color.parseColor("#ffffff")
    var textSize = 32f

    val uncheckedText: String?
    val checkedText: String?
    val textOffsetY: Float// 文字baseline的偏移值

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.CustomSwitchView)
        uncheckedBgColor = ta.getColor(0, uncheckedBgColor)
        checkedBgColor = ta.getColor(1, checkedBgColor)

        uncheckedTextColor = ta.getColor(2, uncheckedTextColor)
        checkedTextColor = ta.getColor(3, checkedTextColor)

        thumbColor = ta.getColor(7, thumbColor)
        uncheckedText = ta.getString(4)
        checkedText = ta.getString(5)
        ta.recycle()

        shadowRadius = DisplayUtils.dpToPx(2f)

        textSize = DisplayUtils.dpToPx(12f)
        paint.isAntiAlias = true
        paint.textSize = textSize

        // Half the font's top-to-bottom height minus its bottom; used as a baseline offset from
        // centerY, it centres the glyph box vertically.
        textOffsetY = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 - paint.fontMetrics.bottom
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shared paint still carries the thumb shadow from the previous draw, so it is cleared
        // before the backgrounds and text.
        paint.setShadowLayer(0f, 0f, 0f, 0)

        // 绘制未选中状态的背景色
        paint.color = uncheckedBgColor
        // At progress 0.25 the unchecked layer gets alpha 191 and the checked layer 63, so the two
        // layers cross-fade.
        paint.alpha = ((1 - checkedProgress) * 255).toInt()
        canvas.drawRoundRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), viewHeight / 2f, viewHeight / 2f, paint)

        // 绘制选中状态的背景色
        paint.color = checkedBgColor
        paint.alpha = (checkedProgress * 255).toInt()
        canvas.drawRoundRect(
            0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(),
            viewHeight / 2f, viewHeight / 2f, paint
        )

        // 绘制文字
        paint.alpha = 255// 文字不透明
        if (uncheckedText != null) {
            paint.color = uncheckedTextColor
            // The unchecked label sits at the right end, clear of the thumb in the unchecked
            // state, and the checked label sits at the left end.
            canvas.drawText(uncheckedText, checkedThumbX - textSize / 2f, centerY + textOffsetY, paint)
        }
        if (checkedText != null) {
            paint.color = checkedTextColor
            canvas.drawText(checkedText, centerX - textSize / 2f, centerY + textOffsetY, paint)
        }

        // The thumb is drawn last, so it covers the text, with a shadow shifted down by half the
        // shadow radius.
        paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, ContextCompat.getColor(context, 2131034768))
        paint.color = thumbColor
        canvas.drawCircle(thumbX, centerY, thumbRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        centerY = viewHeight / 2f
        centerX = viewHeight / 2f

        // For a 100×40 view, centerX = centerY = 20 and checkedThumbX = 80. thumbRadius is 20
        // minus shadowRadius, so the shadow fits inside the height.
        checkedThumbX = viewWidth - viewHeight / 2f

        thumbRadius = viewHeight / 2f - shadowRadius
        // Each measure snaps the thumb and progress to the current checked state without
        // animating.
        thumbX = if (checked) checkedThumbX else centerX
        checkedProgress = if (checked) 1f else 0f

    }

    /**
     * Jumps straight to the new state and does not invoke the listener; it is ignored when the
     * state is unchanged or an animation is running.
     */
    fun setChecked(checked: Boolean) {
        if (this.checked != checked && !animating) {
            this.checked = checked
            thumbX = if (checked) checkedThumbX else centerX
            checkedProgress = if (checked) 1f else 0f
            invalidate()
        }
    }

    /**
     * Declared above the second init block, which uses it, because Kotlin runs initializers in
     * order.
     */
    val animator = ValueAnimator()

    init {
        animator.duration = 200
        // 插值器可以自己实现
        animator?.interpolator = DecelerateInterpolator()

        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // In the 100×40 example, a value of 0.5 gives thumbX = 20 + 60 × 0.5 = 50.
            thumbX = centerX + (checkedThumbX - centerX) * value
            checkedProgress = value
            invalidate()
        }

        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // checked changes only here, so it stays true throughout a reverse run, and the
                // listener receives the new value after the thumb arrives.
                checked = !checked
                checkedChangeListener?.invoke(checked)
                animating = false
            }
        })

        setOnClickListener {
            if (!animating) {
                animating = true
                // Checking plays 0→1; reverse plays 1→0 to uncheck.
                animator.setFloatValues(0f, 1f)
                if (checked) {
                    animator?.reverse()
                } else {
                    animator?.start()
                }
            }
        }
    }

    fun isChecked(): Boolean = checked
}
