package movement

import android.text.method.LinkMovementMethod

/** The movement method that lets the clickable spans of a dialog's text react to taps; one instance is shared. */
class TextLinkMovement : LinkMovementMethod() {
    companion object {
        @JvmStatic
        var instance: TextLinkMovement? = null
    }
}
