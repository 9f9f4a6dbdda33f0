package v8

import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.view.dialog.GoldDialog

/** The gold dialog's user observer (kind 2): shows the signed-in user's gold balance, 0 for a guest. */
class GoldObserver(val kind: Int, val dialog: GoldDialog) : (Any?) -> Any? {
    override fun invoke(user: Any?): Any? {
        dialog.binding.tvValue.text = ((user as User?)?.score ?: 0).toString()
        return Unit
    }
}
