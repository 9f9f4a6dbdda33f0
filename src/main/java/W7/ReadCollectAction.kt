package w7

import com.dratedor.oversea.comic.view.dialog.ReadCollectDialog

/**
 * What ReadCollectDialog runs once it has been dismissed (ReadCollectClickListener): kind 0 is the
 * collect button (collectModel), any other kind the quit button (cancelModel).
 */
class ReadCollectAction(val dialog: ReadCollectDialog, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            dialog.collectModel?.invoke()
        } else {
            dialog.cancelModel?.invoke()
        }
    }
}
