package extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * A Group draws nothing itself: a click listener on it goes to every view it references, so a tap
 * on any of them runs [listener].
 */
fun Group.setClickListener(listener: View.OnClickListener?) {
    val parent = parent as? View ?: return
    for (id in referencedIds) {
        parent.findViewById<View>(id)?.setOnClickListener(listener)
    }
}
