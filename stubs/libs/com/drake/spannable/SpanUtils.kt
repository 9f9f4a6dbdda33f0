// Stand-in for the span helpers of drake's Spannable (com.drake.spannable), which no reachable
// registry serves; written from the project's calls. replaceSpan() puts the spans that replacement
// returns (one span, or a list or array of spans) on every occurrence of oldValue; setSpan() puts one
// span on the whole text. Both return a new SpannableStringBuilder and leave the text as it is.
@file:JvmName("SpanUtilsKt")
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    replacement: (MatchResult) -> Any?,
): CharSequence {
    val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet()
    val builder = SpannableStringBuilder(this)
    // An empty oldValue would match between every two characters: nothing is marked then.
    if (oldValue.isEmpty()) return builder
    Regex(Regex.escape(oldValue), options).findAll(this).forEach { match ->
        val spans = when (val result = replacement(match)) {
            null -> emptyList<Any>()
            is List<*> -> result.filterNotNull()
            is Array<*> -> result.filterNotNull()
            else -> listOf(result)
        }
        spans.forEach {
            builder.setSpan(it, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}

fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    if (what != null) builder.setSpan(what, 0, length, flags)
    return builder
}

/** Appends text carrying the span what, and returns the new SpannableStringBuilder. */
fun CharSequence.addSpan(text: CharSequence, what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    if (what != null) builder.setSpan(what, start, builder.length, flags)
    return builder
}
