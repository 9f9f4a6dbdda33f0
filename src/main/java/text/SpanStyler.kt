package text

import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan

/** Text styling of the feedback page's tips. */
object SpanStyler {
    /** Colours every occurrence of mark red (the "*" in front of a required tip). */
    @JvmStatic
    fun applyHighlight(text: Spannable, mark: String) {
        if (mark.isEmpty()) return
        var start = text.indexOf(mark)
        while (start >= 0) {
            text.setSpan(ForegroundColorSpan(Color.RED), start, start + mark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(mark, start + mark.length)
        }
    }
}
