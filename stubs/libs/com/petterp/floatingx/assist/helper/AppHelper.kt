// Stand-in for FloatingX's app-wide float settings (com.petterp.floatingx.assist.helper.AppHelper),
// written from the project's calls: which layout, where, which activities it may show on, and the
// callbacks it reports to. The project's call sites set some settings under two names; both are here.
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.IFxViewLifecycle

class AppHelper internal constructor(b: Builder) {
    val application: Application? = b.application
    val tag: String = b.tag
    val layoutId: Int = b.layoutId
    val layoutView: View? = b.layoutView
    val gravity: FxGravity = b.gravity
    val offsetX: Int = b.offsetX
    val offsetY: Int = b.offsetY
    val edgeEnabled: Boolean = b.edgeEnabled
    val animationEnabled: Boolean = b.animationEnabled
    val touchEnabled: Boolean = b.touchEnabled
    val logEnabled: Boolean = b.logEnabled
    val lifecycle: IFxViewLifecycle? = b.lifecycle
    val clickListener: View.OnClickListener? = b.clickListener
    val whiteList: Set<Class<*>> = LinkedHashSet(b.whiteList)
    val blackList: Set<Class<*>> = LinkedHashSet(b.blackList)

    /** May the float show on [activity]: listed, or no list at all, and not barred. */
    fun allows(activity: Activity): Boolean =
        activity.javaClass !in blackList && (whiteList.isEmpty() || activity.javaClass in whiteList)

    class Builder {
        internal var application: Application? = null
        var tag: String = "FloatingX"
        var layoutId: Int = 0
        var layoutView: View? = null
        var gravity: FxGravity = FxGravity.DEFAULT
        var offsetX = 0
        var offsetY = 0
        var edgeEnabled = true
        var animationEnabled = true
        var touchEnabled = true
        var logEnabled = false
        var lifecycle: IFxViewLifecycle? = null
        var clickListener: View.OnClickListener? = null
        internal val whiteList = ArrayList<Class<*>>()
        internal val blackList = ArrayList<Class<*>>()

        var edgeSnap
            get() = edgeEnabled
            set(v) { edgeEnabled = v }
        var viewLifecycle
            get() = lifecycle
            set(v) { lifecycle = v }

        fun setContext(context: Context) = apply { application = context.applicationContext as Application }
        fun setActivity(activity: Activity) = setContext(activity)
        fun setApplication(app: Application) = apply { application = app }
        fun setTag(tag: String) = apply { this.tag = tag }
        fun setLayout(id: Int) = apply { layoutId = id }
        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }
        fun setOffsetXY(x: Int, y: Int) = apply { offsetX = x; offsetY = y }
        fun setOnClickListener(listener: View.OnClickListener?) = apply { clickListener = listener }
        fun addWhiteClasses(vararg classes: Class<*>) = apply { whiteList.addAll(classes) }
        fun addActivity(cls: Class<*>) = addWhiteClasses(cls)
        fun addBlackClasses(vararg classes: Class<*>) = apply { blackList.addAll(classes) }
        fun build(): AppHelper = AppHelper(this)
    }

    companion object {
        @JvmStatic fun builder(): Builder = Builder()
        @JvmStatic fun newBuilder(): Builder = Builder()
    }
}
