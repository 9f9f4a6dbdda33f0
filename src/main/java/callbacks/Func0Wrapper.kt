/*
 * Calls delegate and adapts its result by kind: casting it, replacing it with Unit or true, or,
 * for unlisted kinds, requiring a File with extension preferences_pb.
 */
package callbacks

import androidx.lifecycle.ViewModelStoreOwner as r_2
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class Func0Wrapper(@JvmField val delegate: Function0<Any?>, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    return when (kind) {
    2 -> {
      try {
        delegate.invoke() as List<*>?
      } catch (e: SSLPeerUnverifiedException) {
        emptyList<Any?>()
      }
    }
    3, 4, 5, 6, 7, 8, 9, 11 -> {
      delegate.invoke() as r_2?
    }
    10, 12 -> {
      delegate.invoke()
    }
    13, 14, 0, 1 -> {
      delegate.invoke()
      Unit
    }
    15, 16 -> {
      delegate.invoke()
      true
    }
    else -> {
      val file = delegate.invoke() as File
      // For example data.preferences_pb passes, while data.pb or a name with no dot throws
      // IllegalStateException.
      check(file.name.substringAfterLast('.', "") == "preferences_pb") { "File extension for file: $file does not match required extension for Preferences file: preferences_pb" }
      file
    }
    }
  }
}
