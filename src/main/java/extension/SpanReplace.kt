package extension

import android.text.SpannableStringBuilder
import android.text.Spanned
import callback.LinkSpan

/** Puts the link's label in place of each targetValue, the label carrying the link. */
fun CharSequence.replaceWithSpan(targetValue: String, newValue: LinkSpan): CharSequence {
    val builder = SpannableStringBuilder(this)
    if (targetValue.isEmpty()) return builder
    var start = builder.indexOf(targetValue)
    while (start >= 0) {
        builder.replace(start, start + targetValue.length, newValue.label)
        builder.setSpan(newValue, start, start + newValue.label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = builder.indexOf(targetValue, start + newValue.label.length)
    }
    return builder
}
