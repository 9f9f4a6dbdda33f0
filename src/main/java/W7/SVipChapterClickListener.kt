/*
 * Click handler for a SVipChapterDialog button, chosen by kind. Kind 0 closes the dialog with
 * dismiss and reports a close event. Any other kind hands a PopupAction to dismissWith and reports
 * an affirm event. Both branches share one 500 ms debounce.
 */
package w7

import actions.DispatchRunnable as PopupAction
import app.downgrade.Analytics
import android.view.View
import com.dratedor.oversea.comic.view.dialog.SVipChapterDialog

class SVipChapterClickListener(val dialog:SVipChapterDialog, val kind:Int):View.OnClickListener {
    /**
     * Time of the last accepted click in epoch milliseconds, shared by both kinds. It starts at 0,
     * so the first click passes.
     */
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when(kind) {
            // 取消
            0->{
                val currentClickTime = System.currentTimeMillis()
                // The test is strict. After an accepted click at t=700, a click at t=1000 or at
                // t=1200 is dropped, and one at t=1201 is accepted.
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    dialog.dismiss()
                    Analytics.report(
                        "pageClick",
                        mapOf(
                            "upSvipPageClick" to "close"
                        )
                    )
                }
            }

            // 确认
            else->{
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    // Unlike kind 0, this branch passes a PopupAction built from 17 and the dialog
                    // to dismissWith rather than dismissing plainly.
                    dialog.dismissWith(PopupAction(17,dialog))
                    Analytics.report(
                        "pageClick",
                        mapOf(
                            "upSvipPageClick" to "affirm"
                        )
                    )
                }
            }
        }
    }

}
