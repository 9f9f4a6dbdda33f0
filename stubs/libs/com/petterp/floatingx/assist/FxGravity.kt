// Stand-in for FloatingX's float positions (com.petterp.floatingx.assist.FxGravity), written from the
// project's calls; each carries the FrameLayout gravity it places the float at.
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val value: Int) {
    DEFAULT(Gravity.TOP or Gravity.START),
    LEFT_OR_TOP(Gravity.TOP or Gravity.START),
    LEFT_OR_CENTER(Gravity.CENTER_VERTICAL or Gravity.START),
    LEFT_OR_BOTTOM(Gravity.BOTTOM or Gravity.START),
    TOP_OR_CENTER(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    BOTTOM_OR_CENTER(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
    RIGHT_OR_TOP(Gravity.TOP or Gravity.END),
    RIGHT_OR_CENTER(Gravity.CENTER_VERTICAL or Gravity.END),
    RIGHT_OR_BOTTOM(Gravity.BOTTOM or Gravity.END);

    /** A preset position (every entry here): its offsets are worked out from the edge margins. */
    fun isDefault(): Boolean = value != Gravity.NO_GRAVITY
}
