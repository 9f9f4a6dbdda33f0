package links

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.dratedor.oversea.comic.view.dialog.CouponDialog
import m2.ColorSpan

/**
 * Span maker for the coupon dialog's description: the discount text found in it is shown in the
 * dialog's red and in bold. Kind 1 is the coupon description (the only one the dialog uses).
 */
class LinkClickListener(val kind: Int, val dialog: CouponDialog) : (MatchResult) -> Any? {
    override fun invoke(match: MatchResult): Any? = arrayOf(ColorSpan("#FC624E"), StyleSpan(Typeface.BOLD))
}
