package spans

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Marks the first occurrence of a word in a text (the dialogs' "SVIP", gold amounts): a coloured,
 * clickable span that runs onClick. Written from its callers (UpgradeSVipDialog,
 * UpgradeSVipReadDialog, WaitFreeUnlockDialog). The click fires only where the TextView has a
 * link movement method.
 */
object TextHighlighter {
    fun highlight(text: String, word: String, onClick: () -> Unit): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(word)
        if (word.isEmpty() || start < 0) return spannable
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = HIGHLIGHT_COLOR
            }
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private val HIGHLIGHT_COLOR = Color.parseColor("#FF4D4F")
}
