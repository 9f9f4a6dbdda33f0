/*
 * Collects floating-window settings in mutable fields and turns them into a FloatingXConfig
 * through build(). The lateinit fields (tag, gravity, margin, baseMargin, blackList, whiteList,
 * callback, edgeStyle, eventBundle) must be assigned before build(), or reading them throws
 * UninitializedPropertyAccessException. When the gravity reports isDefault(), build() first
 * derives offsetX and offsetY from the two margins. It then copies every field onto the config,
 * replacing the config's own init defaults.
 */
package floating.config

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import app.measurement.EventBundle
import com.petterp.floatingx.assist.FxGravity
import floating.assist.EdgeMargin
import floating.assist.EdgeStyle
import floating.core.FloatingHolder
import floating.listener.FloatingCallback

/** 悬浮窗配置构建器 */
class FloatingXBuilder {
    /** 布局layout */
    var layoutResId = 0

    /** 配置一些回调 */
    lateinit var callback: FloatingCallback

    /** 悬浮窗显示方向 */
    lateinit var gravity: FxGravity

    /** 自动靠边的时间,动画时间 */
    var duration = 0L

    /** 悬浮窗位置偏移 */
    var offsetX = 0f
    var offsetY = 0f

    /** 是否需要拖动 */
    var isDraggable: Boolean = false

    /** 布局参数 */
    var layoutParams: FrameLayout.LayoutParams? = null

    /** 悬浮窗边距 */
    lateinit var margin: EdgeMargin

    /** 是否自动贴边*/
    var edgeSnap: Boolean = false

    /** 贴边动画效果*/
    lateinit var edgeStyle: EdgeStyle

    /**
     * Only an Application is stored in FloatingHolder; if applicationContext is not an
     * Application, the cast throws ClassCastException.
     */
    fun initContext(context: Context) {
        val app: Application =
            if (context is Application) {
                context
            } else {
                context.applicationContext as Application
            }
        FloatingHolder.application = app
    }

    /**
     * Appends in place, so whiteList must already be initialized, and duplicates are kept.
     */
    fun addWhiteClasses(vararg c: Class<*>) {
        whiteList.addAll(c)
    }

    /**
     * An empty tag fails require with IllegalArgumentException and leaves the previous tag
     * unchanged.
     */
    fun updateTag(tag: String) {
        require(tag.isNotEmpty()) { "浮窗 tag 不能为 [\"\"],请设置一个合法的tag" }
        this.tag = tag
    }

    /** 配置日志信息是否显示 */
    var isLogEnabled = false

    lateinit var tag: String
    /**
     * Both lists are handed to FloatingXConfig without copying, so later changes to them also show
     * in the built config.
     */
    lateinit var blackList: ArrayList<Class<*>>
    lateinit var whiteList: ArrayList<Class<*>>
    lateinit var eventBundle: EventBundle
    lateinit var baseMargin: EdgeMargin
    var edgeAttach: Boolean = false
    var mode = 0

    fun updateGravity(gravity: FxGravity) {
        this.gravity = gravity
    }

    fun build(): FloatingXConfig {
        val config = FloatingXConfig(
            tag,
            blackFilterList = blackList,
            whiteInsertList = whiteList,
            isLogEnabled = isLogEnabled,
        )
        // Offsets are recomputed only when isDefault() is true; otherwise the caller's offsetX and
        // offsetY pass through unchanged.
        if (gravity.isDefault()) {
            // Each side adds the base and the extra margin, and the + 0f makes the sum a Float.
            val bottom: Float = baseMargin.bottom + margin.bottom + 0f
            val top: Float = baseMargin.top + margin.top + 0f
            val right: Float = baseMargin.right + margin.right + 0f
            val left: Float = baseMargin.left + margin.left + 0f
            // Resetting first means an axis the gravity leaves alone ends at 0; this overwrites
            // the builder's own fields, not just the config's.
            offsetX = 0f
            offsetY = 0f
            when (gravity) {
                FxGravity.DEFAULT, FxGravity.LEFT_OR_TOP -> {
                    offsetX = left
                    offsetY = top
                }
                FxGravity.LEFT_OR_CENTER -> offsetX = left
                FxGravity.LEFT_OR_BOTTOM -> {
                    offsetY = -bottom
                    offsetX = left
                }
                FxGravity.TOP_OR_CENTER -> offsetY = top
                FxGravity.BOTTOM_OR_CENTER -> offsetY = -bottom
                FxGravity.RIGHT_OR_TOP -> {
                    offsetX = -right
                    offsetY = top
                }
                FxGravity.RIGHT_OR_CENTER -> offsetX = -right
                // Bottom and right anchors take the negated sum; for example, right margins 10+6
                // and bottom margins 4+8 give offsetX -16 and offsetY -12.
                FxGravity.RIGHT_OR_BOTTOM -> {
                    offsetY = -bottom
                    offsetX = -right
                }
                else -> {}
            }
        }
        // Every value set in FloatingXConfig's init block is overwritten here; for example,
        // duration 300 becomes the builder's duration, which defaults to 0.
        return config
            .apply {
                isGlobalScope = false
                layoutResId = this@FloatingXBuilder.layoutResId
                gravity = this@FloatingXBuilder.gravity
                duration = this@FloatingXBuilder.duration
                layoutParams = this@FloatingXBuilder.layoutParams
                eventBundle = this@FloatingXBuilder.eventBundle
                edgeStyle = this@FloatingXBuilder.edgeStyle
                offsetY = this@FloatingXBuilder.offsetY
                offsetX = this@FloatingXBuilder.offsetX
                margin = this@FloatingXBuilder.margin
                mode = this@FloatingXBuilder.mode
                isDraggable = this@FloatingXBuilder.isDraggable
                edgeSnap = this@FloatingXBuilder.edgeSnap
                edgeAttach = this@FloatingXBuilder.edgeAttach
                // A built config starts disabled, even though the config's init default is true.
                isEnabled = false
                callback = this@FloatingXBuilder.callback
                tempList = null
            }
    }

    /** app生命周期内的悬浮窗 */
    fun buildForAppScope(): FloatingXConfig {
        return build().apply {
            isGlobalScope = false
        }
    }
}
