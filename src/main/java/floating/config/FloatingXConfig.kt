/*
 * Holds the finished floating-window settings. The init block fills BaseConfig fields with
 * defaults: 300 ms duration, DEFAULT gravity, snapping and attaching on, and enabled.
 */
package floating.config

import com.petterp.floatingx.assist.FxGravity
import floating.assist.EdgeMargin
import floating.assist.EdgeStyle

/**
 * 基础配置类
 * @property [isLogEnabled] 是否显示悬浮窗日志?
 */
class FloatingXConfig(
    tag: String,
    blackFilterList: ArrayList<Class<*>>,
    whiteInsertList: ArrayList<Class<*>>,
    isLogEnabled: Boolean,
) : BaseConfig() {

    init {
        gravity = FxGravity.DEFAULT
        duration = 300L
        margin = EdgeMargin()
        edgeStyle = EdgeStyle.Normal
        mode = 2
        edgeSnap = true
        edgeAttach = true
        isEnabled = true
    }

    val tag: String = tag
    /**
     * Exposed as a read-only List, but it is the caller's ArrayList itself.
     */
    val blackList: List<Class<*>> = blackFilterList
    val whiteList: List<Class<*>> = whiteInsertList
    val isLogEnabled: Boolean = isLogEnabled
}
