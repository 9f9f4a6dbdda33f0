// Stand-in for XPopup's keyboard watcher (the project's code names it popup.PopupDelegate), written
// from the project's calls: while the soft keyboard is open it lifts the content of [delegate] above
// it (when the settings ask for moveUpToKeyboard); once it closes, it slides the content back down.
// Popups placed at a position or an anchor stay where they are.
package com.lxj.xpopup.core

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lxj.xpopup.impl.FullScreenPopupView

class PopupDelegate(@JvmField val delegate: BasePopupView) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val content = delegate.getPopupContentView()
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val placed = delegate is PositionPopupView || delegate is AttachPopupView
        if (!placed && keyboard > 0 && delegate.info().moveUpToKeyboard) {
            val overlap = content.bottom - (v.height - keyboard)
            if (overlap > 0) content.translationY = -overlap.toFloat()
        } else if (!placed && keyboard == 0 && content.translationY != 0f &&
            !(delegate is FullScreenPopupView && content.hasTransientState())) {
            content.animate().translationY(0f).setInterpolator(LinearInterpolator()).setDuration(100).start()
        }
        return ViewCompat.onApplyWindowInsets(v, insets)
    }
}
