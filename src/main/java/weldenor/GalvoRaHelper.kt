package weldenor

import android.content.SharedPreferences
import animation.VectorAnimationSpec
import com.google.android.gms.internal.measurement.y0_2
import com.petterp.floatingx.assist.FxGravity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import contracts.ViewCallback
import com.petterp.floatingx.assist.helper.AppHelper as FloatConfigs
import app.holder.ViewStateHolder
import platform.SdkCore
import platform.SdkSettings
import platform.ThresholdSpring

/**
 * Every method casts delegate to the one type it needs, so an instance must only be used through
 * the methods that match the constructor that built it; any other call throws ClassCastException.
 */
class GalvoRaHelper : ViewCallback, contracts.LayoutCallback, VectorAnimationSpec, storage.ValueStore {

    @JvmField
    val delegate: Any

    constructor() {
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only by this app.
        val sharedPreferences: SharedPreferences = SdkCore.getApplicationContext().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
        this.delegate = sharedPreferences
    }

    constructor(eventSource: events.EventSource, target: y0_2) {
        this.delegate = target
        eventSource.registerEventListener(listeners.CallbackAdapter(1, this))
    }

    fun dismissView(view: android.view.View) {
        // A detached view is left as is, but notifyState(0) is still sent in both cases.
        if (view.parent != null) {
            view.visibility = android.view.View.GONE
        }
        (this.delegate as widgets.StateCallback).notifyState(0)
    }

    override fun durationNanos(initialValue: animation.AnimVector, targetValue: animation.AnimVector, initialVelocity: animation.AnimVector): Long {
        return (this.delegate as motion.FloatVectorSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    constructor(x: Float, y: Float, velocity: animation.AnimVector?) {
        // With no velocity the spec comes from ViewStateHolder; a velocity selects
        // ThresholdSpring.
        val vector: animation.FloatSpecSource = if (velocity != null) {
            ThresholdSpring(x, y, velocity)
        } else {
            ViewStateHolder(x, y)
        }
        this.delegate = motion.FloatVectorSpec(vector)
    }

    fun resizeFloatView(x: Float, y: Float, widthOffset: Float, heightOffset: Float) {
        val floatView = this.delegate as drawing.DrawingArea
        val animator = floatView.transform()
        // Width 100, x 10, widthOffset 20 gives a new width of 70; height is reduced the same way.
        val newSize = numeric.FloatPairs.pack(geometry.Sizes.width(floatView.size()) - (widthOffset + x), geometry.Sizes.height(floatView.size()) - (heightOffset + y))
        // The negated comparison also rejects NaN, which fails every comparison.
        if (!(geometry.Sizes.width(newSize) >= 0.0f) || !(geometry.Sizes.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero".toString())
        }
        val currentSize = (floatView.drawContext as drawing.DrawingContext).params
        // The size is set before translate, so a throw above leaves both size and offset
        // unchanged.
        currentSize.size = newSize
        animator.translate(x, y)
    }

    constructor(context: android.content.Context?, listener: android.view.GestureDetector.SimpleOnGestureListener?) {
        this.delegate = LifecycleCallbacks(context, listener)
    }

    constructor(delegate: Any) {
        this.delegate = delegate
    }

    override fun collectWith(flow: functions.SuspendTransform?, collector: async.Resumption?): Any? {
        // The flow is wrapped before the call, so the store never receives it directly.
        val mappedFlow = datastore.TransformAdapter(flow, null)
        return (this.delegate as storage.ValueStore).collectWith(mappedFlow, collector)
    }

    fun logEvent(bundle: android.os.Bundle?, eventName: String?) {
        val loggerImpl = SdkCore.INSTANCE
        // When auto logging is off the event is dropped and no error is raised.
        if (SdkSettings.isAutoLogEnabled()) {
            (this.delegate as logging.EventLogger).logEvent(bundle, eventName)
        }
    }

    override fun dispose() {
        (this.delegate as motion.FloatVectorSpec).javaClass
    }

    constructor(loggerImpl: logging.EventLogger) {
        this.delegate = loggerImpl
    }

    override fun valueAtNanos(animationNanos: Long, initialValue: animation.AnimVector, targetValue: animation.AnimVector, initialVelocity: animation.AnimVector): animation.AnimVector {
        return (this.delegate as motion.FloatVectorSpec).valueAtNanos(animationNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(initialValue: animation.AnimVector, targetValue: animation.AnimVector, initialVelocity: animation.AnimVector): animation.AnimVector {
        return (this.delegate as motion.FloatVectorSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * 悬浮球初始化：配置悬浮球样式，并限定只在阅读页显示。
     */
    constructor(activity: android.app.Activity) {
        this.delegate = activity;
        val builder = com.petterp.floatingx.FloatingX.instances;
        val xBuilder = FloatConfigs.newBuilder();
        xBuilder.setContext(activity);
        xBuilder.setTag("GalvoRaFloatView");
        xBuilder.layoutId = 2131427616;
        xBuilder.setGravity(FxGravity.RIGHT_OR_CENTER);
        xBuilder.edgeSnap = true;
        xBuilder.animationEnabled = true;
        val listener = LifecycleCallbacks(13, this);
        xBuilder.viewLifecycle = listener;
        // With touch off the ball does not react to drags or taps.
        xBuilder.touchEnabled = false;
        xBuilder.addWhiteClasses(ReadActivity::class.java);
        com.petterp.floatingx.FloatingX.install(xBuilder.build());
    }

    override fun dataStream(): streams.ValueStream {
        return (this.delegate as storage.ValueStore).dataStream()
    }

    override fun velocityAtNanos(animationNanos: Long, initialValue: animation.AnimVector, targetValue: animation.AnimVector, initialVelocity: animation.AnimVector): animation.AnimVector {
        return (this.delegate as motion.FloatVectorSpec).velocityAtNanos(animationNanos, initialValue, targetValue, initialVelocity)
    }

    constructor(delegate: storage.BackingStore) {
        this.delegate = delegate
    }
}
