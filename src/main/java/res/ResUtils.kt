package res

import app.common.getStringOrEmpty

/** A string resource of the app in its current language ("" when the id is not a string). */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = getStringOrEmpty(resId)
}
