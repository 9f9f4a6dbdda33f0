/*
 * Handles the login dialog's agreement links, with the behavior picked by index. Even indices 0,
 * 2, 4 and 6 open WebViewActivity with a document link and the given title. Odd indices, and any
 * value not listed, build an ActionClickSpan that holds a color string and a new
 * AgreementLinkLambda for the even index just below. Index 1, for example, yields a span that
 * holds the index-0 lambda, which opens the user agreement.
 */
package w7

import android.content.Intent
import com.dratedor.oversea.comic.ui.webview.WebViewActivity
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import kotlin.jvm.internal.Lambda
import m2.ActionClickSpan as mochizou_2

class AgreementLinkLambda(
    val dialog: LoginDialog,
    val title: String,
    val index: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The activity branches return Unit, because startActivity returns Unit, while the span
     * branches return the new span object.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                // Indices 0 and 4 send the same user-agreement link, and indices 2 and 6 send the
                // same privacy-policy link.
                dialog.context.startActivity(Intent(dialog.context, WebViewActivity::class.java).apply {
                    putExtra("link", "https://api.reader.example/UserAgreement(Indonesian).html")
                    putExtra("title", title)
                })
            }
            1 -> {
                mochizou_2(
                    "#4EA3FC",
                    AgreementLinkLambda(dialog, title, 0)
                )
            }
            2 -> {
                dialog.context.startActivity(Intent(dialog.context, WebViewActivity::class.java).apply {
                    putExtra("link", "https://api.reader.example/PrivacyPolicy(Indonesian).html")
                    putExtra("title", title)
                })
            }
            3 -> {
                mochizou_2(
                    "#4EA3FC",
                    AgreementLinkLambda(dialog, title, 2)
                )
            }
            4 -> {
                dialog.context.startActivity(Intent(dialog.context, WebViewActivity::class.java).apply {
                    putExtra("link", "https://api.reader.example/UserAgreement(Indonesian).html")
                    putExtra("title", title)
                })
            }
            5 -> {
                mochizou_2(
                    "#4ea3fc",
                    AgreementLinkLambda(dialog, title, 4)
                )
            }
            6 -> {
                dialog.context.startActivity(Intent(dialog.context, WebViewActivity::class.java).apply {
                    putExtra("link", "https://api.reader.example/PrivacyPolicy(Indonesian).html")
                    putExtra("title", title)
                })
            }
            else -> {
                // Index 7 and above, and any negative index, land here and produce the span that
                // holds index 6.
                mochizou_2(
                    "#4ea3fc",
                    AgreementLinkLambda(dialog, title, 6)
                )
            }
        }
    }
}
