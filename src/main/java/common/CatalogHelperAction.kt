package common

import com.dratedor.oversea.comic.ui.read.CatalogDialog

/**
 * common.DispatchRunnable's kind 29 (its else branch; the rest of that class stays out of the
 * build): after the catalog dialog is dismissed, runs the dialog's helper callback, if one is set.
 */
class CatalogHelperAction(val kind: Int, val dialog: CatalogDialog) : Runnable {
    override fun run() {
        dialog.helper?.invoke()
    }
}
