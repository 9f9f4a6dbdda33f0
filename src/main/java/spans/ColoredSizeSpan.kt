/*
 * Replacement span drawing and measuring text at a fixed size, optionally recolored, on a copy of
 * the given paint.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

@Suppress("unused")
class ColoredSizeSpan(@JvmField val textSize: Float, @JvmField val textColor: Int?) :
    ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val paint = TextPaint(paint)
        paint.textSize = textSize
        textColor?.let {
            paint.color = it
        }
        val metrics = paint.fontMetrics
        val topPos = y + metrics.top
        val bottomPos = y + metrics.bottom
        val center = (topPos + bottomPos) / 2f
        val paintCenter = (top + bottom) / 2f
        // Text center minus line center: y 100, font top -30 and bottom 10 give 90; a line from 70
        // to 130 centers at 100, so ascent -10 draws at baseline 110.
        val ascent = center - paintCenter
        canvas.drawText(text?.subSequence(start, end).toString(), x, y - ascent, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, metrics: Paint.FontMetricsInt?): Int {
        val paint = TextPaint(paint)
        paint.textSize = textSize
        // The width is truncated toward zero.
        return paint.measureText(text?.subSequence(start, end).toString()).toInt()
    }
}
