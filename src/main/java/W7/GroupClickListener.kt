package w7

import android.content.Intent
import android.view.View
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.GoldDialog
import state.AppState

/**
 * The gold dialog's group clicks. Kind 0 (go to the gold page) closes the dialog and opens
 * GoldActivity; kind 1 (auto buy) sends a guest to sign in first, as the pay dialog's auto-buy row does.
 */
class GroupClickListener(val dialog: GoldDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                dialog.context.startActivity(Intent(dialog.context, GoldActivity::class.java))
            }
            else -> if (AppState.user == null) {
                dialog.dismiss()
                LoginUtils.startLogin(dialog.context)
            }
        }
    }
}
