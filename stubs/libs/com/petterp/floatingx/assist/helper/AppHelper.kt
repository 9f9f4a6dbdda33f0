// Stand-in for FloatingX's app-wide float settings (com.petterp.floatingx.assist.helper.AppHelper),
// written from the project's calls: which layout, where, which activities it may show on, and the
// callbacks it reports to. The project's call sites set some settings under two names; both are here.
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.IFxViewLifecycle

class AppHelper internal constructor(b: Builder) {
    val application: Application? = b.application
    val tag: String = b.tag
    val layoutId: Int = b.layoutId
    val gravity: FxGravity = b.gravity
    val edgeEnabled: Boolean = b.edgeEnabled
    val animationEnabled: Boolean = b.animationEnabled
    val touchEnabled: Boolean = b.touchEnabled
    val logEnabled: Boolean = b.logEnabled
    val lifecycle: IFxViewLifecycle? = b.lifecycle
    val whiteList: Set<Class<*>> = LinkedHashSet(b.whiteList)

    /** May the float show on [activity]: listed, or no list at all. */
    fun allows(activity: Activity): Boolean = whiteList.isEmpty() || activity.javaClass in whiteList

    class Builder {
        internal var application: Application? = null
        var tag: String = "FloatingX"
        var layoutId: Int = 0
        var gravity: FxGravity = FxGravity.DEFAULT
        var edgeEnabled = true
        var animationEnabled = true
        var touchEnabled = true
        var logEnabled = false
        var lifecycle: IFxViewLifecycle? = null
        internal val whiteList = ArrayList<Class<*>>()

        var edgeSnap
            get() = edgeEnabled
            set(v) { edgeEnabled = v }
        var viewLifecycle
            get() = lifecycle
            set(v) { lifecycle = v }

        fun setContext(context: Context) = apply { application = context.applicationContext as Application }
        fun setActivity(activity: Activity) = setContext(activity)
        fun setTag(tag: String) = apply { this.tag = tag }
        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }
        fun addWhiteClasses(vararg classes: Class<*>) = apply { whiteList.addAll(classes) }
        fun addActivity(cls: Class<*>) = addWhiteClasses(cls)
        fun build(): AppHelper = AppHelper(this)
    }

    companion object {
        @JvmStatic fun builder(): Builder = Builder()
        @JvmStatic fun newBuilder(): Builder = Builder()
    }
}
