// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup), written from the project's calls:
// XPopup.Builder(context) collects settings and hands them to the popup it builds.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView

class XPopup {
    class Builder(private val context: Context) {
        var popupInfo = PopupInfo()

        fun dismissOnBackPressed(value: Boolean): Builder = apply { popupInfo.dismissOnBackPressed = value }

        fun asCustom(popup: BasePopupView): BasePopupView = popup.also { it.popupInfo = popupInfo }

        fun asLoading(): LoadingPopupView = LoadingPopupView(context).also { it.popupInfo = popupInfo }
    }
}
