package app.comic.task

import B6.BaseActivity

object ActivityTracker {

    val activityStack = ArrayList<BaseActivity<*>>()

    val defaultMode = ScreenRouteFunction.ROUTE_ACTIVITY

    var lastActivityClass: Class<*>? = null

    /**
     * 是否有某个activity的实例
     * @param c activity class
     * @return 存在时为 true
     */
    fun hasActivityOfClass(c: Class<*>): Boolean {
        for (activity in activityStack) {
            // Compares exact classes, so an instance of a subclass of c does not match.
            if (activity.javaClass == c) {
                return true
            }
        }
        return false
    }

    /**
     * 获取栈里面最上面的一个可用的activity,可能为null
     */
    fun topActivity(): BaseActivity<*>? {
        if (activityStack.isNotEmpty()) {
            // Walks from the last index down, skipping finishing activities, and returns null when
            // all are finishing.
            for (string in activityStack.indices.reversed()) {
                if (!activityStack[string].isFinishing)
                    return activityStack[string]
            }
        }
        return null
    }

    /** The names other callers give topActivity. */
    fun currentActivity(): BaseActivity<*>? = topActivity()

    fun current(): BaseActivity<*>? = topActivity()

    /** The top activity as the context that resource strings are read from (getStringOrEmpty). */
    fun currentContext(): android.content.Context? = topActivity()
}
