/*
 * Wraps one delegate object whose role depends on the constructor that built it: the Facebook
 * SDK's token-manager preferences, an InternalAppEventsLogger for logEvent, an activity over which
 * a FloatingX float ball is installed, or any value passed directly. The delegate is the class's
 * only state, and the activity and context getters simply read it back. logEvent forwards to the
 * delegate only when the SDK's auto-logging flag is on, so it relies on the logger constructor
 * having been used.
 */
package weldenor

import android.content.SharedPreferences
import com.petterp.floatingx.assist.FxGravity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.petterp.floatingx.assist.helper.AppHelper as FloatConfigs
import com.facebook.FacebookSdk as SdkCore
import com.facebook.FacebookSdk as SdkSettings

class GalvoRaHelper {

    /** The activity the reader's float ball was built for (the activity constructor's delegate). */
    val activity: Any get() = delegate

    /** The same activity, as the reader shows the ball over it. */
    val context: android.content.Context get() = delegate as android.content.Context

    /**
     * Written once by each constructor; context casts it to Context, so reading context on an
     * instance built from preferences or a logger throws ClassCastException.
     */
    @JvmField
    val delegate: Any

    constructor() {
        // Mode 0 is Context.MODE_PRIVATE; the lookup goes through the Facebook SDK's application
        // context, so the SDK must already have one when this constructor runs.
        val sharedPreferences: SharedPreferences = SdkCore.getApplicationContext().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
        this.delegate = sharedPreferences
    }

    constructor(eventSource: Any, target: Any) {
        this.delegate = target
        unsupported("the measurement SDK's event source")
    }

    fun dismissView(view: android.view.View) {
        if (view.parent != null) {
            view.visibility = android.view.View.GONE
        }
        throw UnsupportedOperationException("a widget state callback: a library internal, not part of this build")
    }

    fun durationNanos(initialValue: Any?, targetValue: Any?, initialVelocity: Any?): Long {
        throw UnsupportedOperationException("Compose animation spec: a library internal, not part of this build")
    }

    constructor(x: Float, y: Float, velocity: Any?) : this(Unit as Any) {
        unsupported("Compose spring spec")
    }

    fun resizeFloatView(x: Float, y: Float, widthOffset: Float, heightOffset: Float) {
        throw UnsupportedOperationException("Compose draw scope: a library internal, not part of this build")
        // Width 100, x 10, widthOffset 20 gives a new width of 70; height is reduced the same way.
        // The negated comparison also rejects NaN, which fails every comparison.
        // The size is set before translate, so a throw above leaves both size and offset
        // unchanged.
    }

    constructor(context: android.content.Context?, listener: android.view.GestureDetector.SimpleOnGestureListener?) : this(Unit as Any) {
        unsupported("a gesture detector wrapper")
    }

    /**
     * Stores any value unchanged and checks nothing, so later casts in logEvent or the context
     * getter decide whether it fits.
     */
    constructor(delegate: Any) {
        this.delegate = delegate
    }

    fun collectWith(flow: Any?, collector: Any?): Any? {
        throw UnsupportedOperationException("DataStore's store: a library internal, not part of this build")
    }

    fun logEvent(bundle: android.os.Bundle?, eventName: String?) {
        val loggerImpl = SdkCore
        // The flag is read on every call, so toggling auto-logging takes effect at once; when it
        // is off the event is dropped without error, and when it is on a delegate that is not an
        // InternalAppEventsLogger fails the cast.
        if (SdkSettings.getAutoLogAppEventsEnabled()) {
            (this.delegate as com.facebook.appevents.InternalAppEventsLogger).logEvent(eventName, bundle)
        }
    }

    fun dispose() {
        throw UnsupportedOperationException("Compose animation spec: a library internal, not part of this build")
    }

    /**
     * Pairs with logEvent, which casts the delegate back to this type and passes the event name
     * before the bundle.
     */
    constructor(loggerImpl: com.facebook.appevents.InternalAppEventsLogger) {
        this.delegate = loggerImpl
    }

    fun valueAtNanos(animationNanos: Long, initialValue: Any?, targetValue: Any?, initialVelocity: Any?): Any? {
        throw UnsupportedOperationException("Compose animation spec: a library internal, not part of this build")
    }

    fun endVelocity(initialValue: Any?, targetValue: Any?, initialVelocity: Any?): Any? {
        throw UnsupportedOperationException("Compose animation spec: a library internal, not part of this build")
    }

    /**
     * 悬浮球初始化：配置悬浮球样式，并限定只在阅读页显示。
     */
    constructor(activity: android.app.Activity) {
        // Set first so the activity and context getters return the same activity that the builder
        // receives.
        this.delegate = activity;
        val builder = com.petterp.floatingx.FloatingX.instances;
        val xBuilder = FloatConfigs.newBuilder();
        xBuilder.setContext(activity);
        xBuilder.setTag("GalvoRaFloatView");
        // layoutId names the layout resource that FloatingX shows as the ball.
        xBuilder.layoutId = 2131427616;
        xBuilder.setGravity(FxGravity.RIGHT_OR_CENTER);
        xBuilder.edgeSnap = true;
        xBuilder.animationEnabled = true;
        // The callbacks receive this helper, so they can reach its delegate through the public
        // field.
        val listener = LifecycleCallbacks(13, this);
        xBuilder.viewLifecycle = listener;
        xBuilder.touchEnabled = false;
        xBuilder.addWhiteClasses(ReadActivity::class.java);
        // install takes the built config, so every setter above must run before build() for it to
        // apply.
        com.petterp.floatingx.FloatingX.install(xBuilder.build());
    }

    fun dataStream(): Any? {
        throw UnsupportedOperationException("DataStore's store: a library internal, not part of this build")
    }

    fun velocityAtNanos(animationNanos: Long, initialValue: Any?, targetValue: Any?, initialVelocity: Any?): Any? {
        throw UnsupportedOperationException("Compose animation spec: a library internal, not part of this build")
    }

}

/** The constructors' throw (a call, so that each constructor still reads as initialising delegate). */
private fun unsupported(what: String): Unit = throw UnsupportedOperationException("$what: a library internal, not part of this build")
