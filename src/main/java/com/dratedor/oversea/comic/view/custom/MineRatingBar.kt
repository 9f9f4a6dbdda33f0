/*
 * Builds a horizontal row of star ImageViews from styled attributes and paints them filled, half
 * or empty for a rating. init reads the attributes, creates starCount children and applies the
 * initial rating. A tap sets the rating to that star's 1-based position while clickableFlag is
 * set. The drawable setters only store the new value, which shows on the next setStar call.
 */
package com.dratedor.oversea.comic.view.custom

import com.dratedor.oversea.comic.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import java.math.BigDecimal
import v7.OnRatingChangeListener
import v7.StepSize

/**
 * @PackageName: com.dratedor.oversea.comic.view.custom
 * @Description: 星级评分组件
 */
class MineRatingBar(ct: Context, attributeSet: AttributeSet) : LinearLayout(ct, attributeSet) {

    private var starCount = 0

    // 空心的星星
    private var starEmptyDrawable: Drawable? = null

    // 半颗星
    private var starHalfDrawable: Drawable? = null

    // 实心的星星
    private var starFillDrawable: Drawable? = null

    // 星星在ImageView里的大小（和xml中的设定一样）
    private var starImageSize = 0f

    // 星星间的间距
    private var starMarginEnd = 0f

    // 用户的评分，在程序运行中会改变
    private var rating = 0f

    // 用户步长
    private lateinit var stepSize: StepSize

    // 是否监听
    private var clickableFlag = false


    init {
        orientation = HORIZONTAL
        ct.obtainStyledAttributes(attributeSet, R.styleable.RatingBar).apply {
            starImageSize = getDimension(5, 20f)
            starMarginEnd = getDimension(6, 10f)
            rating = getFloat(7, 1f)
            // The attribute must match the value of some StepSize entry; otherwise the constructor
            // throws IllegalArgumentException.
            stepSize = getInt(8, 1).let { value ->
                StepSize.values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException()
            }

            starCount = getInteger(1, 5)
            starEmptyDrawable = getDrawable(2)
            starFillDrawable = getDrawable(3)
            starHalfDrawable = getDrawable(4)

            clickableFlag = getBoolean(0, true)

            recycle()
        }

        // One child per star, so setStar can address stars by child index.
        for (i in 0 until starCount) {
            val imageView = getStarImageView()
            imageView.setImageDrawable(starEmptyDrawable)
            imageView.setOnClickListener {
                if (clickableFlag) {
                    // Tapping the third star calls setStar(3.0).
                    setStar((indexOfChild(imageView) + 1).toFloat())
                }
            }
            addView(imageView)
        }
        setStar(rating)

    }

    // 监听暂未保存
    fun setOnRatingChangeListener(onRatingChangeListener: OnRatingChangeListener) {
    }

    // TODO 步长控制实现
    fun setStepSize(stepSize: StepSize) {
        this.stepSize = stepSize
    }

    /**
     * Each star gets a fixed square size of starImageSize, rounded, with starMarginEnd as its end
     * margin.
     */
    private fun getStarImageView(): ImageView {
        val imageView = ImageView(context)
        val params = LayoutParams(Math.round(starImageSize), Math.round(starImageSize))
        params.setMargins(0, 0, Math.round(starMarginEnd), 0)
        imageView.layoutParams = params
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageDrawable(starEmptyDrawable)
        imageView.minimumWidth = 10
        imageView.maxHeight = 10
        return imageView
    }

    /**
     * Only stores the flag checked by the star click handlers; the layout's own clickable state is
     * left unchanged.
     */
    override fun setClickable(clickable: Boolean) {
        this.clickableFlag = clickable
    }

    /**
     * For 2.5: intPart 2, and the fraction taken from the decimal string form is 0.5, so stars 0–1
     * are filled, 2 onward are emptied, and then star 2 gets the half drawable. Any nonzero
     * fraction, even 0.1, shows a half star.
     */
    fun setStar(rating: Float) {
        this.rating = rating
        val intPart = rating.toInt()
        // TODO 不要使用BigDecimal
        val decimalPart = BigDecimal(rating.toString()).subtract(BigDecimal(intPart.toString())).toFloat()
        // 实心的star
        for (i in 0 until intPart) {
            (getChildAt(i) as ImageView).setImageDrawable(starFillDrawable)
        }
        // Emptying everything from intPart on clears stars that a higher earlier rating had
        // filled.
        for (i in intPart until starCount) {
            (getChildAt(i) as ImageView).setImageDrawable(starEmptyDrawable)
        }
        if (decimalPart > 0) {
            (getChildAt(intPart) as ImageView).setImageDrawable(starHalfDrawable)
        }
    }

    fun setStarEmptyDrawable(starEmptyDrawable: Drawable) {
        this.starEmptyDrawable = starEmptyDrawable
    }

    fun setStarFillDrawable(starFillDrawable: Drawable) {
        this.starFillDrawable = starFillDrawable
    }

    fun setStarHalfDrawable(starHalfDrawable: Drawable) {
        this.starHalfDrawable = starHalfDrawable
    }

    fun setStarImageSize(starImageSize: Float) {
        this.starImageSize = starImageSize
    }

    companion object {
        // 设置默认值
        const val DEFAULT_VALUE = 0
    }

}
