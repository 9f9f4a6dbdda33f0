package app.action

import android.content.Intent
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.dialog.ExitRetentionDialog

/**
 * A Runnable a dialog runs after it is dismissed; [kind] picks the action and the type of
 * [target]. Kind 6 is the exit-retention dialog's "go read": it opens the reader at the retention
 * comic's chapter, from the dialog's activity (ids as strings, as the other screens pass them).
 */
class ActionDispatcher(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val dialog = target as ExitRetentionDialog
                val retention = dialog.exitRetention ?: return
                val activity = dialog.activity ?: return
                val intent = Intent(activity, ReadActivity::class.java)
                intent.putExtra("comic_id", retention.id.toString())
                intent.putExtra("chapter_id", retention.chapterId.toString())
                intent.putExtra("enter_from", "retainPage")
                activity.startActivity(intent)
            }
        }
    }
}
