/*
 * Draws a horizontal progress bar with node markers along it, each with an optional icon and a
 * text label. In init, dp defaults and styled attributes set sizes, colors and default icons.
 * setNodes stores the nodes and derives stepWidth from the measured width. setProgress then builds
 * the gradient shader from that stepWidth, so nodes must be set after measuring and before
 * progress. onDraw reads nodes, progress, stepWidth and the shader to paint the track, the filled
 * part, the icons and the labels, and window focus changes rerun both setters to rebuild these
 * values from current sizes.
 */
package com.dratedor.oversea.comic.view.custom

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.doOnLayout
import com.dratedor.oversea.comic.R
import mathutil.ProgressMath
import kotlin.math.roundToInt

class NodeProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * One marker on the bar: offset is a pixel shift added to the node's x for its icon and label,
     * and to the bar end when this node is the last one reached; a drawable of -1 falls back to
     * the view-wide activeDrawableId or inactiveDrawableId.
     */
    @Keep
    data class Node(
        val text: String = "",
        val offset: Int = 0,
        val activeDrawable: Int = -1,
        val inactiveDrawable: Int = -1
    )

    private var nodes: Array<Node>? = null
    /**
     * The integer part counts reached nodes and the fraction is the share of the next step, so 2.5
     * makes nodes 0 and 1 active with the fill partway to node 2.
     */
    private var progress: Float = 0f
    private var inactiveColor: Int = Color.LTGRAY
    private var activeColor: Int = Color.GREEN
    private var gradientEndColor = Color.GREEN
    private var activeDrawableId = -1
    private var inactiveDrawableId = -1
    private var textOffset: Int = 0
    private var barHeight: Int = 0
    private var iconSize: Int = 0
    // 1: nodes at both ends of the bar, 2: nodes centered in equal segments, 3: nodes at the end of each of size + 1 segments
    private var layoutMode: Int = 1
    /**
     * Raw sizes from the last measure specs, not the final measured dimensions; setNodes,
     * setProgress and onDraw all derive the bar geometry from them.
     */
    private var measuredWidthSize: Int = 0
    private var measuredHeightSize: Int = 0
    /**
     * Pixel distance between neighbouring nodes, set by setNodes; while it is zero every node
     * collapses onto paddingLeft.
     */
    private var stepWidth: Float = 0f
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Gradient for the filled part, built in setProgress; while it is null the fill is drawn in
     * plain activeColor.
     */
    private var shader: LinearGradient? = null
    // 2: text below the bar, otherwise above
    private var textPosition = 2
    private var textSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    private var textColor = 0xff000000.toInt()
    /**
     * Holds decoded, unscaled bitmaps by resource id so each drawable is decoded once; scaling to
     * iconSize happens at draw time.
     */
    private val bitmapCache: MutableMap<Int, Bitmap?> = LinkedHashMap()

    init {
        // Defaults are 8, 10 and 15 dp converted with the system density; the styled attributes
        // read below by index override them.
        textOffset =
            (8 * Resources.getSystem().displayMetrics.density).roundToInt()
        barHeight =
            (10 * Resources.getSystem().displayMetrics.density).roundToInt()
        iconSize =
            (15 * Resources.getSystem().displayMetrics.density).roundToInt()
        //resource get AttributeSet
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.NodeProgressBar)
        barHeight =
            array.getDimension(
                11,
                barHeight.toFloat()
            ).roundToInt()
        iconSize =
            array.getDimension(
                5,
                iconSize.toFloat()
            ).roundToInt()
        inactiveColor =
            array.getColor(0, inactiveColor)
        activeColor =
            array.getColor(6, activeColor)
        gradientEndColor =
            array.getColor(1, gradientEndColor)
        activeDrawableId =
            array.getResourceId(
                3,
                activeDrawableId
            )
        inactiveDrawableId =
            array.getResourceId(
                4,
                inactiveDrawableId
            )
        textSize = array.getDimension(
            10,
            textSize
        )
        textColor = array.getColor(
            8,
            textColor
        )
        textOffset =
            array.getDimension(
                9,
                textOffset.toFloat()
            ).roundToInt()
        textPosition =
            array.getInt(7, textPosition)
        layoutMode =
            array.getInt(2, layoutMode)
        // The TypedArray must be recycled after the last read, so every attribute has to be read
        // before this point.
        array.recycle()

        // pre-decode the default node bitmaps
        if (activeDrawableId != -1) {
            // Decoded up front so the first draw already finds the default icons in bitmapCache.
            bitmapCache[activeDrawableId] = BitmapFactory.decodeResource(resources, activeDrawableId)
        }
        if (inactiveDrawableId != -1) {
            bitmapCache[inactiveDrawableId] = BitmapFactory.decodeResource(resources, inactiveDrawableId)
        }
        textPaint.apply {
            textAlign = Paint.Align.CENTER
            // Qualified with the view so the view's textSize is copied, instead of the paint's own
            // textSize being assigned to itself.
            textSize = this@NodeProgressBar.textSize
            color = textColor
        }
        // Runs after the first layout, when measured sizes exist; in the layout editor it fills
        // the preview with three sample nodes at progress 2.
        doOnLayout {
            if (isInEditMode) {
                setNodes(
                    arrayOf(
                        Node("节点1"),
                        Node("节点2" ),
                        Node("节点3" )
                    )
                )
                setProgress(2f)
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        val barWidth = measuredWidthSize - paddingLeft - paddingRight
        val barCenterHeight = measuredHeightSize / 2
        val floatingCount = progress
        val wholeCount = floatingCount.toInt()
        val floatingWidth = floatingCount - wholeCount
        // Pixel x of the last reached node relative to paddingLeft, matching the node x formulas
        // below; in mode 1 with 3 nodes over 300 px, stepWidth is 150 and progress 2.5 gives stopX
        // 150, which is node 1's position.
        val stopX = when (layoutMode) {
            1 -> (wholeCount - 1).coerceAtLeast(0) * stepWidth
            2 -> wholeCount * stepWidth - stepWidth / 2
            3 -> wholeCount * stepWidth
            else -> wholeCount * stepWidth - stepWidth / 2
        }
        val barPaddingStart = paddingLeft.toFloat()
        // Nothing is drawn until setNodes has been called.
        val nodes = nodes ?: return
        // A single node sits mid-bar, so the fill stops at half the bar width.
        val stopX2 = if (nodes.size == 1) (barWidth / 2).toFloat() else stopX
        // Index wholeCount - 1 is the last reached node; getOrNull yields an offset of 0 when no
        // node is reached or progress runs past the last node.
        val stopXOffset = nodes.getOrNull(wholeCount - 1)?.offset ?: 0
        // Below progress 1 the right edge equals the left, so the fill has no width; otherwise
        // ProgressMath.barEnd gets the step width, the node offset, the fraction and the absolute
        // x of the last reached node.
        val firstProgressRight =
            if (this.progress < 1f) barPaddingStart else ProgressMath.barEnd(
                stepWidth,
                stopXOffset.toFloat(),
                floatingWidth,
                stopX2 + stopXOffset.toFloat() + barPaddingStart
            )
        val barTop = barCenterHeight - barHeight / 2f
        val barBottom = barCenterHeight + barHeight / 2f
        // 背景
        inactivePaint.color = inactiveColor
        // The corner radius is half the whole view height, not half of barHeight.
        val bgRadius = measuredHeightSize / 2f
        canvas.drawRoundRect(
            barPaddingStart,
            barTop,
            barPaddingStart + barWidth,
            barBottom,
            bgRadius,
            bgRadius,
            inactivePaint
        )
        // 前景
        progressPaint.apply {
            color = activeColor
            // Same qualification: this is the view's shader, which stays null until setProgress
            // runs.
            shader = this@NodeProgressBar.shader
        }
        val progressRadius = measuredHeightSize / 2f
        canvas.drawRoundRect(
            barPaddingStart,
            barTop,
            firstProgressRight,
            barBottom,
            progressRadius,
            progressRadius,
            progressPaint
        )
        nodes.forEachIndexed { index, node ->
            val x = when (layoutMode) {
                1 -> index * stepWidth
                2 -> (index + 1) * stepWidth - stepWidth / 2
                3 -> (index + 1) * stepWidth
                else -> (index + 1) * stepWidth - stepWidth / 2
            } + paddingLeft
            // A node is active once wholeCount passes its index, so progress 1.0 activates node 0
            // only.
            val drawResId = if (wholeCount > index) {
                if (node.activeDrawable == -1) activeDrawableId else node.activeDrawable
            } else if (node.inactiveDrawable == -1) {
                inactiveDrawableId
            } else {
                node.inactiveDrawable
            }
            val icon: Bitmap? = if (drawResId != -1) {
                // getOrPut also reruns the decode when the cached value is null, so a failed
                // decode is tried again on later draws.
                bitmapCache.getOrPut(drawResId) {
                    BitmapFactory.decodeResource(resources, drawResId)
                }?.let {
                    // Width is scaled to iconSize and height by the same factor, so a 60 by 40
                    // source with iconSize 15 becomes 15 by 10.
                    val scale = iconSize / it.width.toFloat()
                    val matrix = Matrix().apply {
                        postScale(scale, scale)
                    }
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
            } else {
                null
            }
            if (icon != null) {
                // Centered on the node x plus its offset, and on the bar's vertical center.
                canvas.drawBitmap(
                    icon,
                    x - icon.width / 2f + node.offset,
                    barCenterHeight - icon.height / 2f,
                    progressPaint
                )
            }
            // textOffset is the baseline's distance from the bar center; the paint's CENTER
            // alignment centers the text on x.
            val progressTextY =
                if (textPosition == 2) barCenterHeight + textOffset else barCenterHeight - textOffset
            canvas.drawText(node.text, x + node.offset, progressTextY.toFloat(), textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the spec sizes, which can differ from the size super.onMeasure settles on.
        measuredWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeightSize = MeasureSpec.getSize(heightMeasureSpec)

    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus changes come after layout, so rerunning the setters recomputes stepWidth and the
        // shader from the current size; setProgress reruns only if it was called before, since
        // only that call makes shader non-null.
        if (nodes != null) setNodes(nodes!!)
        if (shader != null) setProgress(progress)
    }

    fun setNodes(nodes: Array<Node>) {
        this.nodes = nodes
        val barWidth =
            measuredWidthSize - paddingLeft - paddingRight
        // Number of gaps the bar is split into: 3 nodes give 2 in mode 1, 3 in mode 2 and 4 in
        // mode 3; an empty array gives 0 in mode 2 and unknown modes, and the integer division
        // below then throws.
        val stepCount = when (layoutMode) {
            1 ->
                if (nodes.size > 1) nodes.size - 1 else 1
            2 -> nodes.size
            3 ->
                nodes.size + 1
            else -> nodes.size
        }
        // Integer division drops the remainder, so 301 px over 2 steps gives 150.
        stepWidth = (barWidth / stepCount).toFloat()
        postInvalidate()
    }

    fun setProgress(progress: Float) {
        // Without nodes the call returns at once and the progress value is not stored.
        val nodes = nodes ?: return
        this.progress = progress
        val barWidth = measuredWidthSize - paddingLeft - paddingRight
        val barCenterHeight = measuredHeightSize / 2
        val floatingCount = progress
        val wholeCount =
            floatingCount.toInt()
        val floatingWidth = floatingCount - wholeCount
        val stopX =
            when (layoutMode) {
                1 -> (wholeCount - 1).coerceAtLeast(0) * stepWidth
                2 -> wholeCount * stepWidth - stepWidth / 2
                3 -> wholeCount * stepWidth
                else -> wholeCount * stepWidth - stepWidth / 2
            }
        val barPaddingStart = paddingLeft.toFloat()
        val stopX2 = if (nodes.size == 1) (barWidth / 2).toFloat() else stopX
        val stopXOffset = nodes.getOrNull(wholeCount - 1)?.offset ?: 0
        val barTop = barCenterHeight - barHeight / 2f
        val barBottom = barCenterHeight + barHeight / 2f
        // This is the same right edge onDraw computes for the fill, so the gradient ends where the
        // fill ends; unlike onDraw, it is computed even below progress 1.
        val barRight = ProgressMath.barEnd(
            stepWidth,
            stopXOffset.toFloat(),
            floatingWidth,
            stopX2 + stopXOffset.toFloat() + barPaddingStart
        )
        // CLAMP repeats the end colors beyond the gradient's span.
        shader = LinearGradient(
            barPaddingStart,
            barTop,
            barRight,
            barBottom,
            activeColor,
            gradientEndColor,
            Shader.TileMode.CLAMP
        )
        postInvalidate()
    }
}
