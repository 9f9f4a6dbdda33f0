package F6

import app.common.getStringOrEmpty

/** The app's string with this resource id ("" when it has none). */
fun Int.toResString(): String = getStringOrEmpty(this)
