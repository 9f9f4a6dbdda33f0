/*
 * Extension helpers that style occurrences of a substring in a SpannableString and bind it to a
 * TextView. changeTextColor adds a size, color and style span for each non-null option at one
 * match, recursing from the match's end when repeatable; toNative enables link clicks before
 * assigning the text.
 */
@file:JvmName("SpanUtils")

package spans

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt

// Colors the first case-sensitive occurrence of subStr red.
fun SpannableString.highlightText(subStr: String) {
    changeTextColor(subStr, 0, false, false, Color.RED, null, null, true)
}

fun SpannableString.changeTextColor(subStr: String, start: Int, isIgnoreCase: Boolean, isRepeatable: Boolean, @ColorInt fontColor: Int?, textSize: Float?, typeface: Int?, isSizeSpan: Boolean) {
    if (subStr.isBlank())
        return

    val matchIndex = indexOf(subStr, start, isIgnoreCase)

    if (matchIndex >= 0) {
        val nextIndex: Int = matchIndex + subStr.length
        textSize?.let {
            // AbsoluteSizeSpan gets the size truncated, e.g. 14.7 becomes 14.
            this.setSpan(if (isSizeSpan) ColoredSizeSpan(it, fontColor) else AbsoluteSizeSpan(it.toInt()), matchIndex, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        fontColor?.let {
            this.setSpan(ForegroundColorSpan(it), matchIndex, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        typeface?.let {
            this.setSpan(StyleSpan(it), matchIndex, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (isRepeatable) {
            // Searching from nextIndex keeps matches from overlapping: "aa" in "aaaa" is styled at
            // 0 to 2 and 2 to 4 only.
            changeTextColor(subStr, nextIndex, isIgnoreCase, isRepeatable, fontColor, textSize, typeface, isSizeSpan)
        }
    }
}

// 将富文本中的超链接设置为可点击
fun SpannableString.toNative(tv: TextView) {
    val links = this.getSpans(0, this.length, ClickableSpan::class.java)
    if (links.isNotEmpty()) {
        // Without any ClickableSpan the TextView's highlight color and movement method stay as
        // they were.
        tv.highlightColor = Color.TRANSPARENT
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
    tv.text = this
}
