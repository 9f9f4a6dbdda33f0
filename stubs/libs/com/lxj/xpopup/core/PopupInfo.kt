// Stand-in for XPopup's popup settings (com.lxj.xpopup.core.PopupInfo), written from the project's calls.
// The project's call sites (Kotlin and Java, which writes them as fields) set the same setting under
// several names, so each name is its own field; a setting counts as changed when it was changed
// under any of its names (see the resolved values at the bottom).
package com.lxj.xpopup.core

import android.graphics.PointF
import android.view.View
import com.lxj.xpopup.enums.PopupPosition

class PopupInfo {
    @JvmField var dismissOnBackPressed: Boolean = true
    @JvmField var liyuu: Boolean = true
    @JvmField var dismissOnTouchOutside: Boolean = true
    @JvmField var isDismissOnTouchOutside: Boolean = true
    @JvmField var tamako: Boolean = true
    @JvmField var autoDismiss: Boolean = true
    @JvmField var kazuya: Boolean = true
    @JvmField var hasShadowBg: Boolean = true
    @JvmField var hasShadow: Boolean = true
    @JvmField var midori: Boolean = true
    @JvmField var hasBlurBg: Boolean = false
    @JvmField var animationEnabled: Boolean = true
    @JvmField var kana: Boolean = true
    @JvmField var requestFocus: Boolean = true
    @JvmField var isRequestFocus: Boolean = true
    @JvmField var mio: Boolean = true
    @JvmField var destroyOnDismiss: Boolean = false
    @JvmField var isDestroyOnDismiss: Boolean = false
    @JvmField var shiori: Boolean = false
    @JvmField var enableDrag: Boolean = true
    @JvmField var moveUpToKeyboard: Boolean = true
    @JvmField var hasStatusBar: Boolean = true
    @JvmField var hasNavigationBar: Boolean = true
    @JvmField var isDarkStatusBar: Boolean = false
    @JvmField var isLightStatusBar: Boolean = false
    @JvmField var isAutoFocusEditText: Boolean = true
    @JvmField var centerHorizontal: Boolean = false
    @JvmField var hasBlur: Boolean = false
    @JvmField var autoFocus: Boolean = true
    /** False: neither back nor an outside touch dismisses. */
    @JvmField var cancelable: Boolean = true
    @JvmField var animationDuration: Int = 0
    @JvmField var maxWidth: Int? = 0
    @JvmField var yuu: Int? = 0
    @JvmField var maxHeight: Int? = 0
    @JvmField var weldenor: Int? = 0
    @JvmField var popupHeight: Int? = 0
    @JvmField var offsetX: Int? = 0
    @JvmField var offsetY: Int? = 0
    @JvmField var atView: View? = null
    @JvmField var anchorView: View? = null
    @JvmField var isViewMode: Boolean = false
    @JvmField var isAutoOpenSoftInput: Boolean = false
    @JvmField var watchView: View? = null
    @JvmField var touchPoint: PointF? = null
    @JvmField var popupAnimation: Any? = null
    @JvmField var mochizou: Any? = null
    @JvmField var customAnimator: Any? = null
    @JvmField var tanaka: Any? = null
    @JvmField var popupCallback: Any? = null
    @JvmField var animationMode: Int = 0
    @JvmField var position: PopupPosition? = null
    @JvmField var popupPosition: PopupPosition? = null
    @JvmField var navBarColor: Int = 0
    @JvmField var statusBarShadowColor: Int = 0
    @JvmField var shadowBg: Any? = null
    @JvmField var isTouchThrough: Boolean = false
    @JvmField var isHasShadowBg: Boolean = true

    // The same settings under the names the settings screen's quit dialog (k7.ThrottledClickListener) sets.
    @JvmField var isAlignEnd: Boolean = true
    @JvmField var isFitInSreen: Boolean = true
    @JvmField var isOutSideTouch: Boolean = true
    @JvmField var marginLeft: Int? = 0
    @JvmField var marginTop: Any? = null
    @JvmField var marginRight: Any? = null
    @JvmField var isShowArrow: Boolean = true
    @JvmField var isCutOut: Boolean = true
    @JvmField var marginBottom: Int? = 0
    @JvmField var shadowEnable: Boolean = false
    @JvmField var backgroundColor: Boolean = false

    // Resolved values the popup reads.
    internal fun backDismisses() = cancelable && dismissOnBackPressed && liyuu
    internal fun outsideDismisses() = cancelable && dismissOnTouchOutside && isDismissOnTouchOutside && tamako
    internal fun shadow() = hasShadowBg && hasShadow && midori
    internal fun side() = position ?: popupPosition
    internal fun widthLimit() = listOf(maxWidth, yuu).firstOrNull { it != null && it > 0 } ?: 0
    internal fun heightLimit() = listOf(maxHeight, weldenor, popupHeight).firstOrNull { it != null && it > 0 } ?: 0
}
