@file:JvmName("StringsKt")
package app.res

import app.common.getStringOrEmpty

/** The string of a resource id in the app's language ("" when it has none). */
fun Int.strings(): String = getStringOrEmpty(this)
