/*
 * Handles clicks on a SubscribeExpiredDialog by kind. Kind 0 dismisses through dismissWith and a
 * PopupAction built from 19 and the dialog. Any other kind reports a close event and then
 * dismisses plainly. Both kinds share one 500 ms debounce.
 */
package w7

import actions.DispatchRunnable as PopupAction
import app.downgrade.Analytics
import android.view.View
import com.dratedor.oversea.comic.view.dialog.SubscribeExpiredDialog

class SubscribeExpiredClickListener(val dialog:SubscribeExpiredDialog, val kind:Int):View.OnClickListener{
    /**
     * Epoch milliseconds of the last accepted click. It starts at 0 so the first click is never
     * filtered.
     */
    var lastClickTime: Long = 0
    override fun onClick(v: View) {
        when(kind) {
            // 关闭弹窗后执行操作
            0->{
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    // This branch sends no analytics event. Only the plain close reports one.
                    dialog.dismissWith(PopupAction(19,dialog))
                }
            }

            // 关闭弹窗
            else->{
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    // In this branch the event is reported before dismiss is called.
                    Analytics.report(
                        "pageClick",
                        mapOf(
                            "subExpirePageClick" to "close"
                        )
                    )
                    dialog.dismiss()
                }
            }
        }
    }

}
