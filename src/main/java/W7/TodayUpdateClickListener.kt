/*
 * Routes clicks in a TodayUpdateDialog by kind. Kind 0 reports lookMore and dismisses with
 * DismissActions.lookMore. Kind 1 reports close and calls closeDialog. Any other kind flips the
 * dialog's checkbox. Every branch passes through the same 500 ms debounce on lastClickTime.
 */
package w7

import app.downgrade.Analytics
import android.view.View
import android.widget.CheckBox
import com.dratedor.oversea.comic.view.dialog.TodayUpdateDialog

class TodayUpdateClickListener(val dialog:TodayUpdateDialog, val kind:Int):View.OnClickListener {
    /**
     * Epoch milliseconds of the last accepted click, starting at 0. Clicks 500 ms or less after it
     * are ignored.
     */
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when(kind) {
            // 查看更多
            0->{
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    Analytics.report("pageClick", mapOf("newPageClick" to "lookMore"))
                    // Reporting comes before the dismiss so the event is sent even though the
                    // dialog goes away.
                    dialog.dismissWith(DismissActions.lookMore)
                }
            }

            // 关闭弹窗
            1->{
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    Analytics.report("pageClick", mapOf("newPageClick" to "close"))
                    dialog.closeDialog()
                }
            }

            // 切换勾选状态
            else->{
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime > 500) {
                    lastClickTime = currentClickTime
                    // binding.checkBox is cast to CheckBox. Reading and then writing isChecked
                    // inverts it. A second tap within 500 ms is ignored, so a quick double tap
                    // cannot undo the toggle.
                    val checked = (dialog.binding.checkBox as CheckBox).isChecked
                    (dialog.binding.checkBox as CheckBox).isChecked = !checked
                }
            }
        }
    }

}
