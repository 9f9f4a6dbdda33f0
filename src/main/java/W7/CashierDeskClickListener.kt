/*
 * Dispatches clicks on the cashier desk dialog by index, with every branch debounced by 500 ms
 * through one shared timestamp. Index 0 takes the first model from the desk RecyclerView's adapter
 * and hands a SelectionAction built with code 25 to dialog.shiori. Index 1 logs a pageClick
 * analytics event and then opens FeedbackActivity. Any other index calls dialog.kakusu.
 */
package w7

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.downgrade.Analytics
import state.AppState
import params.PageParams as InlineHelpers
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.dratedor.pay.feedback.FeedbackActivity
import callbacks.SelectionAction
import com.drake.brv.utils.RecyclerUtils as kana_2

class CashierDeskClickListener(
    val dialog: CashierDeskDialog,
    val index: Int
) : View.OnClickListener {
    /**
     * Each listener instance keeps its own timestamp. It starts at 0, so the first click always
     * passes the check.
     */
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    val listModels = kana_2.bindingAdapter(dialog.binding.rvCashierDesk as RecyclerView).tanaka()
                    // When the list is empty, the click is accepted but does nothing.
                    if (listModels.isNotEmpty()) {
                        // The cast throws if the first item is not a CashierDeskItem.
                        val model = listModels[0] as CashierDeskItem
                        dialog.shiori(SelectionAction(25, dialog, model, false))
                    }
                }
            }
            1 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    val trackData = InlineHelpers.pageClickParams(dialog.context, "context", "deskPageClick", "feedback")
                    Analytics.logEvent("pageClick", trackData)

                    // This cast requires the dialog's context to be an Activity. Any other context
                    // makes it throw.
                    val activity = dialog.context as Activity
                    // When no user is set, the feedback screen receives empty strings for both the
                    // id and the name.
                    val userId = AppState.user?.id ?: ""
                    val userName = AppState.user?.userName ?: ""
                    activity.startActivity(Intent(
                        activity,
                        FeedbackActivity::class.java
                    ).apply {
                        putExtra("userId", userId)
                        putExtra("userName", userName)
                    })
                }
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    dialog.kakusu()
                }
            }
        }
    }
}
