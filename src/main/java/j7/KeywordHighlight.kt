package j7

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * A search result's title with each occurrence of the searched part in the colour colorOf gives
 * for it (ItemBinders.colorMapper).
 */
object KeywordHighlight {
    fun highlight(text: String, part: String, ignoreCase: Boolean, colorOf: (Any?) -> Any?, mask: Int): CharSequence {
        val spannable = SpannableString(text)
        if (part.isEmpty()) return spannable
        val color = colorOf(part) as Int
        var start = text.indexOf(part, 0, ignoreCase)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(part, start + part.length, ignoreCase)
        }
        return spannable
    }
}
