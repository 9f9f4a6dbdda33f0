package livpay

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The lazily made parts of a pay page: kind 0 registers the page's result launcher (the result
 * is not used), any other kind finds the page's web view.
 */
class LivPayViews(private val activity: ComponentActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        else -> activity.findViewById<WebView>(2131231867)
    }
}
