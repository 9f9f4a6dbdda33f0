/*
 * A lambda that passes a SpannableString to SpanStyler.applyHighlight with "*" as the target; both
 * type values do the same, and arity only reaches the Lambda base.
 */
package B7

import android.text.SpannableString
import kotlin.jvm.internal.Lambda
import text.SpanStyler

/**
 * 字符串内容高亮辅助类
 */

class SpanHighlighter(arity: Int, private val type: Int) : Lambda<Unit>(arity), (SpannableString) -> Unit {
    override fun invoke(span: SpannableString) {
        when (type) {
            0 -> {
                // 高亮显示指定子字符串
                SpanStyler.applyHighlight(span, "*")
            }
            else -> {
                // 高亮显示指定子字符串
                SpanStyler.applyHighlight(span, "*")
            }
        }
    }
}
