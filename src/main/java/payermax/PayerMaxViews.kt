package payermax

import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import com.dratedor.pay.payermax.PayerMaxWebActivity

/**
 * The PayerMax page's lazily made parts: kind 0 registers its result launcher (the result is not
 * used), any other kind finds its web view.
 */
class PayerMaxViews(private val activity: PayerMaxWebActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        else -> activity.findViewById<WebView>(2131231867)
    }
}
