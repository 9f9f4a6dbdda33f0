// Stand-in for FloatingX's float control (com.petterp.floatingx.listener.control), written from the
// project's calls. show(activity) puts the float's layout over that activity and keeps it on every
// allowed activity the user moves to; hide() takes it off; cancel() also drops it from FloatingX.
package com.petterp.floatingx.listener.control

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.view.FxManagerView
import com.petterp.floatingx.view.FxViewHolder
import java.lang.ref.WeakReference

class FxAppControl(val helper: AppHelper, private val onCancel: (FxAppControl) -> Unit) {
    private var wanted = false
    private var attachedTo: WeakReference<Activity>? = null
    private var managerView: FxManagerView? = null
    private var callbacksOn: Application? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) { if (wanted) attach(activity) }
        override fun onActivityDestroyed(activity: Activity) { if (attachedTo?.get() === activity) detach() }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /** True while the float is on an activity. */
    fun isShowing(): Boolean = managerView?.parent != null

    fun getManagerView(): FxManagerView? = managerView

    /** The float's layout as a holder, once it has been made (first show). */
    val viewHolder: FxViewHolder? get() = managerView?.childFxView?.let { FxViewHolder(it) }

    fun show(activity: Activity) {
        wanted = true
        val app = helper.application ?: activity.application
        if (callbacksOn == null) {
            app.registerActivityLifecycleCallbacks(callbacks)
            callbacksOn = app
        }
        attach(activity)
    }

    fun hide() {
        val shown = isShowing()
        wanted = false
        detach()
        if (shown) helper.lifecycle?.onHide()
    }

    /** Closes the float on the page (it shows again on the next show call). */
    fun dismiss() {
        hide()
        helper.lifecycle?.onDismiss()
    }

    fun cancel() {
        hide()
        callbacksOn?.unregisterActivityLifecycleCallbacks(callbacks)
        callbacksOn = null
        helper.lifecycle?.let { it.onDestroyed(); it.onRelease() }
        onCancel(this)
    }

    private fun attach(activity: Activity) {
        if (!helper.allows(activity)) return
        if (attachedTo?.get() === activity && isShowing()) return
        detach()
        val view = managerView ?: createView(activity)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.value)
        (activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)).addView(view, lp)
        attachedTo = WeakReference(activity)
        helper.lifecycle?.let { it.onAttached(); it.onAttach(); it.onPostAttach(); it.onShow() }
    }

    private fun detach() {
        val view = managerView ?: return
        val parent = view.parent as? ViewGroup ?: return
        helper.lifecycle?.let { it.onPreDetach(); it.onDetach() }
        parent.removeView(view)
        attachedTo = null
        helper.lifecycle?.let { it.onDetached(); it.onPostDetach() }
    }

    private fun createView(activity: Activity): FxManagerView {
        val manager = FxManagerView(activity.applicationContext)
        val child: View = LayoutInflater.from(activity).inflate(helper.layoutId, manager, false)
        manager.setFxView(child)
        manager.clickHelper.mochizou = helper.touchEnabled
        managerView = manager
        helper.lifecycle?.let {
            it.onViewCreated(child)
            it.bindView(child)
            it.initView(child)
            it.tanaka(child)
            val holder = FxViewHolder(child)
            it.onBindHolder(holder)
            it.initView(holder)
            it.initHolder(holder)
            it.sakura(holder)
        }
        return manager
    }
}
