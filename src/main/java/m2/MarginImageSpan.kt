/*
 * An image span that sizes its drawable with margin and padding, caches it weakly, and places it
 * vertically by alignment. getDrawable fixes the bounds once; getSize reports width and line
 * metrics from them; draw translates the canvas to match. The lateinit fields must all be set
 * before layout, or access throws UninitializedPropertyAccessException.
 */
package m2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

class MarginImageSpan(context: Context, @DrawableRes resourceId: Int) :
    ImageSpan(context, resourceId) {
    lateinit var alignment: VerticalAlignment
    /**
     * Margin is added to the drawable's bounds, so it grows the drawn image size itself.
     */
    lateinit var margin: Rect
    /**
     * The value set here is overwritten by the drawable's own padding on each rebuild.
     */
    lateinit var padding: Rect
    /**
     * Left and right widen the span; top and bottom shift it vertically per alignment.
     */
    lateinit var alignOffset: Rect

    /**
     * Weak, so the drawable can be collected and rebuilt with freshly computed bounds.
     */
    @JvmField
    var cachedDrawable: WeakReference<Drawable>? = null

    override fun getDrawable(): Drawable {
        var draw: Drawable? = cachedDrawable?.get()
        if (draw == null) {
            draw = super.getDrawable()
            var width = draw.intrinsicWidth
            var height = draw.intrinsicHeight

            val ratio = width.toDouble() / height
            when {
                width > height -> height = (width / ratio).toInt()
                width < height -> width = (height * ratio).toInt()
            }

            // getPadding writes the drawable's padding into the padding rect before it is added to
            // the size.
            draw.getPadding(padding)
            width += margin.left + margin.right + padding.left + padding.right
            height += margin.top + margin.bottom + padding.top + padding.bottom
            if (draw is NinePatchDrawable) {
                // A nine-patch is never given bounds smaller than its intrinsic size.
                width = maxOf(width, draw.intrinsicWidth)
                height = maxOf(height, draw.intrinsicHeight)
            }
            draw.bounds.set(0, 0, width, height)
            cachedDrawable = WeakReference(draw)
        }
        return draw
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val paintFmi = paint.fontMetricsInt
        val bounds = drawable.bounds
        val iconHeight = bounds.height()
        if (fm != null) {
            when (alignment) {
                VerticalAlignment.TOP -> {
                    // The descent terms cancel, so ascent is -(iconHeight + top + bottom offsets);
                    // a 30 px icon with zero offsets gives ascent -30 and descent 0.
                    fm.ascent = paintFmi.descent - iconHeight - paintFmi.descent -
                        alignOffset.top - alignOffset.bottom
                    fm.descent = 0
                }
                VerticalAlignment.CENTER -> {
                    // Centers the icon on the text's ascent-to-descent band: ascent -28, descent
                    // 8, icon 40 gives -28 - (40 - 36) / 2 = -30.
                    fm.ascent =
                        paintFmi.ascent - (iconHeight - (paintFmi.descent - paintFmi.ascent)) / 2 -
                            alignOffset.top
                    fm.descent = fm.ascent + iconHeight + alignOffset.bottom
                }
                VerticalAlignment.BOTTOM -> {
                    fm.ascent = paintFmi.descent - iconHeight - alignOffset.top - alignOffset.bottom
                    fm.descent = 0
                }
            }
            // Top and bottom equal ascent and descent so the line gets no extra space beyond the
            // icon.
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The advance width is the icon's right edge plus both horizontal offsets.
        return bounds.right + alignOffset.left + alignOffset.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // Save and restore keep the translation from shifting anything drawn after this span.
        canvas.save()
        val b = drawable
        val bounds = b.bounds
        val transY: Int = when (alignment) {
            VerticalAlignment.TOP -> top - alignOffset.bottom
            VerticalAlignment.CENTER -> {
                // The first term is the middle of the text band: y 100, ascent -30, descent 8
                // gives 89; a 20 px icon with zero offsets then lands at 79.
                val fm = paint.fontMetricsInt
                (y * 2 + fm.ascent + fm.descent) / 2 - bounds.bottom / 2 - alignOffset.height() / 2
            }
            VerticalAlignment.BOTTOM -> bottom - bounds.bottom - alignOffset.bottom
        }

        // Shifting by alignOffset.left matches the extra width getSize reported.
        canvas.translate(x + alignOffset.left, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
