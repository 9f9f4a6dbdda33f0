// Stand-in for XPopup's base popup (com.lxj.xpopup.core.BasePopupView), written from the project's calls.
// show() adds the popup over the activity (its decor view), inflates getImplLayoutId() once into a
// content frame and calls the hooks the project's dialogs override; dismiss() removes it again.
// Hook names are the ones the project's dialogs override: lemon = on create (views looked up in
// popupImplView), midori = before each show, tsugeru = on show, tazusawaru = on dismiss,
// mio = after the popup has been removed. While showing, a PopupDelegate keeps the content clear
// of the soft keyboard.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat

open class BasePopupView(context: Context?) : FrameLayout(context) {

    /** Settings; the project assigns them under any of these three names. */
    @JvmField var popupInfo: PopupInfo? = null
    @JvmField var popupConfig: PopupInfo? = null
    @JvmField var kaori: PopupInfo? = null

    private val defaultInfo = PopupInfo()
    private var created = false
    private var afterDismiss: Runnable? = null
    /** Back pressed through the activity (not as a key event to this view) while showing. */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (info().backDismisses()) dismiss()
        }
    }
    private val contentFrame: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var w = widthMeasureSpec
            var h = heightMeasureSpec
            val maxW = getMaxWidth()
            if (maxW > 0 && MeasureSpec.getSize(w) > maxW) w = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(w))
            val maxH = getMaxHeight()
            if (maxH > 0 && MeasureSpec.getSize(h) > maxH) h = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.getMode(h))
            super.onMeasure(w, h)
        }
    }

    /** The view inflated from getImplLayoutId(). */
    lateinit var popupImplView: View

    /** True from show() until dismiss(). */
    var isShow: Boolean = false
        private set

    /** The settings in force: whichever of the three names was assigned. */
    fun info(): PopupInfo = popupInfo ?: popupConfig ?: kaori ?: defaultInfo

    open fun getImplLayoutId(): Int = 0
    protected open fun getMaxWidth(): Int = info().widthLimit()
    protected open fun getMaxHeight(): Int = info().heightLimit()
    open fun getPopupContentView(): View = contentFrame
    /** The settings' animation duration (ms). */
    fun getAnimationDuration(): Int = info().animationDuration

    /** Where the content sits in the popup, and its size; subclasses place it. */
    protected open fun contentLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    /** The content view; subclasses without a layout id build one here. */
    protected open fun createImplView(frame: ViewGroup): View =
        LayoutInflater.from(context).inflate(getImplLayoutId(), frame, false)

    protected open fun dimsBackground(): Boolean = info().shadow()

    open fun lemon() {}
    open fun midori() {}
    open fun tsugeru() {}
    open fun tazusawaru() {}
    open fun mio() {}

    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = findActivity(context) ?: return this
        if (!created) {
            contentFrame.isClickable = true
            popupImplView = createImplView(contentFrame)
            contentFrame.addView(popupImplView)
            addView(contentFrame, contentLayoutParams())
            setOnClickListener { if (isShow && info().outsideDismisses()) dismiss() }
            ViewCompat.setOnApplyWindowInsetsListener(this, PopupDelegate(this))
            created = true
            lemon()
        }
        setBackgroundColor(if (dimsBackground()) 0x7F000000 else 0)
        if (parent == null) {
            (activity.window.decorView as ViewGroup).addView(
                this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        isShow = true
        if (activity is ComponentActivity) {
            backCallback.remove()
            activity.onBackPressedDispatcher.addCallback(backCallback)
            backCallback.isEnabled = true
        }
        midori()
        isFocusableInTouchMode = true
        requestFocus()
        tsugeru()
        return this
    }

    fun miwatasu(): BasePopupView = show()
    fun showPopup(): BasePopupView = show()

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        backCallback.isEnabled = false
        backCallback.remove()
        tazusawaru()
        (parent as? ViewGroup)?.removeView(this)
        mio()
        val then = afterDismiss
        afterDismiss = null
        then?.run()
        if (info().destroyOnDismiss || info().isDestroyOnDismiss || info().shiori) {
            removeAllViews()
            contentFrame.removeAllViews()
            created = false
        }
    }

    fun kakusu() = dismiss()
    fun weldenor() = dismiss()

    /** Dismisses, then runs [runnable] once the popup is gone. */
    fun dismissWith(runnable: Runnable?) {
        afterDismiss = runnable
        dismiss()
    }

    fun mitsuki(): Boolean = isShow
    fun isShowing(): Boolean = isShow

    /** The activity the popup shows over (null when its context has none). */
    val activity: Activity? get() = findActivity(context)

    /** dismissWith under the name the project's dialogs call it. */
    fun shiori(runnable: Runnable?) = dismissWith(runnable)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && isShow) {
            if (event.action == KeyEvent.ACTION_UP && info().backDismisses()) dismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private companion object {
        fun findActivity(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
