package callback

import com.dratedor.oversea.comic.view.dialog.PayDialog

/** A listener handed the pay dialog it acts for (the pay button's buy listener). */
typealias Callback = (PayDialog) -> Unit
