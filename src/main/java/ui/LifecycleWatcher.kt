/*
 * Keeps a popup or a floating view in step with activity lifecycles, and mode chooses which. In
 * mode 0, owner is the activity that holds a popup kept in holder. When that activity pauses, the
 * popup is dismissed; when it is destroyed, the popup is also dismissed, the watcher is
 * unregistered and owner is cleared. In other modes, owner is a FloatConfig and holder is a
 * per-class cache. Each resumed activity that the config admits gets floatingView attached to its
 * content layout, and a destroyed one has it detached.
 */
package ui

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import config.FloatConfig
import floating.FloatingView
import views.ActivityViews

class LifecycleWatcher(@JvmField val mode: Int) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var owner: Any? = null
    @JvmField
    var floatingView: Any? = null
    @JvmField
    var holder: Any? = null

    /**
     * Only mode 1 creates the cache that the non-zero branch of onActivityResumed reads; the map
     * itself is built on first use.
     */
    init {
        if (mode == 1) {
            holder = lazy { HashMap<Class<*>, Boolean>() }
        }
    }

    /**
     * Clears holder before the owner check, so a call with no activity owner still drops the popup
     * or cache. The callbacks are removed from the activity on API 29 and above, and from its
     * application below that.
     */
    fun unregister() {
        holder = null
        val activity = owner as? Activity ?: return
        if (Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this)
        } else {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
            }
            else -> {
                val target = owner as FloatConfig?
                if (target == null || !target.enabled) {
                    return
                }
                //当前界面 类名
                val current_activity = activity.javaClass
                val waiver_current_activity = activity.javaClass.name.split(".").last()

                //获取 白名单 缓存
                val waiver_activity_map = (holder as Lazy<MutableMap<Class<*>, Boolean>>).value
                var waiver = waiver_activity_map[current_activity]

                // The first resume of a class decides for it and caches the answer. With showAll,
                // a class in blockList gets false; without it, only classes in allowList get true.
                // The cached answer stands for later resumes even if the config's lists change.
                if (waiver == null) {
                    val target = owner as FloatConfig? ?: return
                    waiver =
                        if (target.showAll) {
                            //不在 被豁免名单
                            !target.blockList.contains(current_activity)
                        } else {
                            //在 白名单 内
                            target.allowList.contains(current_activity)
                        }
                    waiver_activity_map[current_activity] = waiver
                }

                // The attach is skipped when the view's parent is already this activity's content
                // layout, so resuming the same screen does not add it twice.
                if (waiver) {
                    //在 白名单 内
                    // 已添加
                    if((floatingView as FloatingView?)?.view?.parent == ActivityViews.contentLayout(activity)){
                        return
                    }

                    // 未添加  添加悬浮窗
                    (floatingView as FloatingView?)?.attach(activity)

                }
            }
        }
    }


    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                // An identity check: only the destruction of the owning activity tears down, and
                // other activities pass through.
                if (owner === activity) {
                    (holder as Popup?)?.dismiss()
                    unregister()
                    owner = null
                }
            }
            else -> {
                val target = owner as FloatConfig?
                if (target != null && target.enabled) {
                    // Detaches only from the activity whose content layout holds the view; if that
                    // layout is null, the detach is skipped.
                    if((floatingView as FloatingView?)?.view?.parent == ActivityViews.contentLayout(activity)){
                        //移除悬浮窗
                        (floatingView as FloatingView?)?.detach(ActivityViews.contentLayout(activity) ?: return)
                    }
                }

            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
               }
            else -> {
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> {
              }
            else -> {
              }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                if (owner === activity) {
                    (holder as Popup?)?.dismiss()
                }
            }
            else -> {
             }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> {
              }
            else -> {
              }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (mode) {
            0 -> {
               }
            else -> {
              }
        }
    }

    private fun onCreatedNoOp(activity: Activity, bundle: Bundle?) {}
    private fun onSaveStateNoOp(activity: Activity, bundle: Bundle?) {}
    private fun onStartedNoOp(activity: Activity) {}
    private fun onStoppedNoOp(activity: Activity) {}
    private fun onResumedNoOp(activity: Activity) {}
}
