/*
 * Holds one object of unknown type and casts it on each call, so each method works only on a
 * holder built from the matching constructor. The SmartRefreshLayout methods drive that layout's
 * spinner and refresh phases. The Bundle getters read application meta-data. The activity
 * constructor installs a floating view. moveSpinner compares the spinner with trigger thresholds
 * and passes phases to f0.setState, while setState chooses between the layout's meihaku and
 * setViceState. requestBackground stores colors that moveSpinner checks later when deciding
 * whether to invalidate.
 */
package app.holder

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import app.common.ThrottledClickListener as ClickAction
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.view.FxViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.*
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.dratedor.oversea.comic.ui.home.MainActivity
import callbacks.Wrapper as FloatLifecycleAction
import com.petterp.floatingx.assist.helper.AppHelper as FloatConfigs
import com.petterp.floatingx.FloatingX as FloatingRegistry
import floatview.CouponSecondFloatView as InputPayload
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList
import com.petterp.floatingx.listener.IFxViewLifecycle as ViewLifecycle
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import com.scwang.smart.refresh.layout.api.RefreshFooter as FooterComponent
import com.scwang.smart.refresh.layout.api.RefreshComponent as HeaderComponent
import com.scwang.smart.refresh.layout.api.RefreshComponent as FooterBase
import states.RefreshPhase
import states.SpinnerMode
import app.click.ClickDispatcher as TapAction
import kotlin.time.Duration as TimeSpan
import kotlin.time.DurationUnit as TimeSpanUnit
import kotlin.time.toDuration
import kotlin.coroutines.Continuation

/**
 * Holds a single target object; each member casts it to the type it was created with
 * (pointer history map, spring, menu view, metadata bundle, refresh layout, ...).
 */
class ViewStateHolder(@JvmField val state: Any) : MenuCallback, ViewLifecycle {

    /** The activity constructor's float: the activity it was installed for. */
    val activity: Any get() = state
    /**
     * Returns the same object as activity, uncast, so callers must cast it themselves.
     */
    val context: Any get() = state

    /**
     * unsupported throws before the primary constructor runs, so no holder is ever created through
     * this constructor.
     */
    constructor() : this(unsupported("Compose's pointer input") as Any)

    constructor(dampingRatio: Float, stiffness: Float) : this(unsupported("Compose's spring spec") as Any)

    /**
     * Besides storing the activity as state, this fills a floating-view builder and installs it in
     * FloatingRegistry. The builder gets the tag, layout id, gravity, edge and animation flags, a
     * lifecycle wrapper around this holder, and MainActivity through addActivity.
     */
    constructor(activity: Activity) : this(activity as Any) {
        val registeredConfigs = FloatingRegistry.configs
        val builder = FloatConfigs.builder()
        builder.setActivity(activity)
        builder.setTag("SubscriptionFloatView")
        builder.layoutId = 2131427617
        builder.setGravity(FxGravity.RIGHT_OR_CENTER)
        builder.edgeEnabled = true
        builder.animationEnabled = true
        builder.lifecycle = FloatLifecycleAction(11, this)
        builder.logEnabled = false
        builder.addActivity(MainActivity::class.java)
        // Builds the configuration only after every setter above has run, then installs it.
        FloatingRegistry.install(builder.build())
    }

    // Application meta-data, or an empty bundle when none is declared.
    constructor(context: Context) : this(
        context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY
    )

    constructor(field: Field) : this(field as Any) {
        // Turns off Java language access checks on this Field so that later reflective reads and
        // writes reach private members.
        field.isAccessible = true
    }

    /**
     * Like the other throwing constructors, this never produces an instance.
     */
    constructor(layoutNode: Nothing?) : this(unsupported("Compose's layout node and snapshot state") as Any)

    /**
     * Throws for every index, so no value is ever returned.
     */
    fun get(index: Int): Any {
        unsupported("Compose's spring spec")
    }

    override fun onAttach() {
    }

    /**
     * Returns Unit directly and never uses or resumes the continuation.
     */
    fun updateSettings(continuation: Continuation<Any?>): Any? {
        return Unit
    }

    /**
     * Builds the pointer changes for an incoming event, using the remembered data of
     * pointers that were down in the previous event.
     */
    fun add(pointerInputEvent: Any?, positionCalculator: Any?): Any {
        unsupported("Compose's pointer input")
    }

    override fun onDetach() {
    }

    override fun onMenuModeChange(menu: MenuModel) {
        state as ActionMenuView
        // The cast runs first, so a holder whose state is not an ActionMenuView fails with
        // ClassCastException before this throw.
        unsupported("ActionMenuView's menu callback (a private field)")
    }

    /**
     * Returns null when the key is absent, which keeps an undeclared value apart from getInt's
     * default of 0. A declared 1800 becomes a Duration of 30 minutes.
     */
    fun getCrashlyticsOnDemand(): TimeSpan? {
        val metaData = state as Bundle
        val timeout: TimeSpan?
        if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            val duration = metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(TimeSpanUnit.SECONDS)
            timeout = duration
        } else {
            timeout = null
        }
        return timeout
    }

    fun animateSpinner(endSpinner: Int): ValueAnimator {
        val refreshLayout = state as SmartRefreshLayout
        // Passes endSpinner, a fixed 0 and the layout's f and tsugeru fields to kaori. setState
        // calls this with 0 to bring the spinner back when it is not at 0.
        return refreshLayout.kaori(endSpinner, 0, refreshLayout.f, refreshLayout.tsugeru)
    }

    // Remembers the background color requested by the header or the footer.
    fun requestBackground(component: HeaderComponent, color: Int) {
        val refreshLayout = state as SmartRefreshLayout
        // The Paint is created lazily and only for a nonzero color, so a color of 0 alone never
        // allocates it.
        if (refreshLayout.d0 == null && color != 0) {
            refreshLayout.d0 = Paint()
        }
        // Matched with equals against a0 and then b0. Any other component changes neither j0 nor
        // k0, though it may still have caused the Paint to be created.
        if (component.equals(refreshLayout.a0)) {
            refreshLayout.j0 = color
        } else if (component.equals(refreshLayout.b0)) {
            refreshLayout.k0 = color
        }
    }

    /**
     * Maps newState by ordinal. Most branches apply a RefreshPhase directly through meihaku when
     * the layout's g0 is not opening and tsuusetsu accepts the relevant flag. Otherwise they fall
     * through and store that phase as the vice state. Ordinals 11 and 12 delegate to the layout's
     * own setters.
     */
    fun setState(newState: RefreshState) {
        val ordinal = newState.ordinal
        val refreshLayout = state as SmartRefreshLayout
        val viceState: RefreshState
        when (ordinal) {
            0 -> {
                val current = refreshLayout.g0
                val none = RefreshPhase.NONE
                // With g0 at, say, PULL_DOWN_TO_REFRESH and misuzu 0, the phase resets to NONE at
                // once. With misuzu 40, the spinner is animated back to 0 instead. With g0 already
                // NONE and misuzu 0, nothing happens.
                if (current != none && refreshLayout.misuzu == 0) {
                    refreshLayout.meihaku(none)
                    return
                }
                if (refreshLayout.misuzu != 0) {
                    animateSpinner(0)
                }
                return
            }
            1 -> {
                // Same rule as the other header-side branches: the phase applies directly only
                // when g0 is not opening and tsuusetsu(h) holds.
                if (!refreshLayout.g0.opening && refreshLayout.tsuusetsu(refreshLayout.h)) {
                    refreshLayout.meihaku(RefreshPhase.PULL_DOWN_TO_REFRESH)
                    return
                }
                viceState = RefreshPhase.PULL_DOWN_TO_REFRESH
            }
            2 -> {
                if (refreshLayout.tsuusetsu(refreshLayout.i)) {
                    val current = refreshLayout.g0
                    // The three footer flags block this only when footerNoMoreData, n and A are
                    // all true. A g0 that is opening or finishing also sends the phase to the vice
                    // state.
                    if (!current.opening && !current.finishing && (!refreshLayout.footerNoMoreData || !refreshLayout.n || !refreshLayout.A)) {
                        refreshLayout.meihaku(RefreshPhase.PULL_UP_TO_LOAD)
                        return
                    }
                }
                viceState = RefreshPhase.PULL_UP_TO_LOAD
            }
            3 -> {
                if (!refreshLayout.g0.opening && refreshLayout.tsuusetsu(refreshLayout.h)) {
                    refreshLayout.meihaku(RefreshPhase.PULL_DOWN_CANCELED)
                    // After a cancel is applied, the state is pushed on through a second setState
                    // call with NONE.
                    setState(RefreshPhase.NONE)
                    return
                }
                viceState = RefreshPhase.PULL_DOWN_CANCELED
            }
            4 -> {
                // Mirrors ordinal 3 for the i flag, including the footer-flag rule, but without
                // the finishing check used by ordinals 2 and 6.
                if (refreshLayout.tsuusetsu(refreshLayout.i) && !refreshLayout.g0.opening &&
                    (!refreshLayout.footerNoMoreData || !refreshLayout.n || !refreshLayout.A)
                ) {
                    refreshLayout.meihaku(RefreshPhase.PULL_UP_CANCELED)
                    setState(RefreshPhase.NONE)
                    return
                }
                viceState = RefreshPhase.PULL_UP_CANCELED
            }
            5 -> {
                if (!refreshLayout.g0.opening && refreshLayout.tsuusetsu(refreshLayout.h)) {
                    refreshLayout.meihaku(RefreshPhase.RELEASE_TO_REFRESH)
                    return
                }
                viceState = RefreshPhase.RELEASE_TO_REFRESH
            }
            6 -> {
                if (refreshLayout.tsuusetsu(refreshLayout.i)) {
                    val current = refreshLayout.g0
                    if (!current.opening && !current.finishing && (!refreshLayout.footerNoMoreData || !refreshLayout.n || !refreshLayout.A)) {
                        refreshLayout.meihaku(RefreshPhase.RELEASE_TO_LOAD)
                        return
                    }
                }
                viceState = RefreshPhase.RELEASE_TO_LOAD
            }
            7 -> {
                if (!refreshLayout.g0.opening && refreshLayout.tsuusetsu(refreshLayout.h)) {
                    refreshLayout.meihaku(RefreshPhase.RELEASE_TO_TWO_LEVEL)
                    return
                }
                viceState = RefreshPhase.RELEASE_TO_TWO_LEVEL
            }
            // Ordinal 8 has no branch, so it reaches else and goes straight to meihaku.
            9 -> {
                if (!refreshLayout.g0.opening && refreshLayout.tsuusetsu(refreshLayout.h)) {
                    refreshLayout.meihaku(RefreshPhase.REFRESH_RELEASED)
                    return
                }
                viceState = RefreshPhase.REFRESH_RELEASED
            }
            10 -> {
                if (!refreshLayout.g0.opening && refreshLayout.tsuusetsu(refreshLayout.i)) {
                    refreshLayout.meihaku(RefreshPhase.LOAD_RELEASED)
                    return
                }
                viceState = RefreshPhase.LOAD_RELEASED
            }
            11 -> {
                // Neither of these branches touches the vice state. The layout's own setters take
                // over.
                refreshLayout.setStateRefreshing(true)
                return
            }
            12 -> {
                refreshLayout.setStateLoading(true)
                return
            }
            else -> {
                // Any ordinal not listed is applied unconditionally.
                refreshLayout.meihaku(newState)
                return
            }
        }
        // Reached only when the branch could not apply its phase directly.
        refreshLayout.setViceState(viceState)
    }

    override fun onPostAttach() {
    }

    /**
     * Null means the key is absent, not a rate of 0.
     */
    fun getSessionsSamplingRate(): Double? = (state as Bundle).let { metaData ->
        if (metaData.containsKey("firebase_sessions_sampling_rate")) {
            metaData.getDouble("firebase_sessions_sampling_rate")
        } else null
    }

    override fun onPostDetach() {
    }

    override fun initView(holder: FxViewHolder) {
        super<ViewLifecycle>.initView(holder)
    }

    override fun onRelease() {
    }

    /**
     * Null means undeclared, as distinct from false.
     */
    fun getSessionsEnabled(): Boolean? = (state as Bundle).let { metaData ->
        if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else null
    }

    override fun bindView(view: View) {
        // Declared as a non-null View, so a missing id throws NullPointerException at this
        // assignment.
        val closeView: View = view.findViewById(2131231156)
        // Fails with ClassCastException unless the holder was built around an InputPayload.
        val target = state as InputPayload
        // Both listeners receive the same target and differ only in their class and first
        // argument.
        closeView.setOnClickListener(ClickAction(19, target))
        view.findViewById<View>(2131231822).setOnClickListener(TapAction(23, target))
    }

    /**
     * Moves the refresh layout's spinner, updating the vice state while dragging and
     * laying out, translating or notifying the header and footer.
     */
    fun moveSpinner(spinner: Int, isDragging: Boolean) {
        val refreshLayout = state as SmartRefreshLayout
        // An unchanged spinner is skipped unless the component in a0 or b0 supports horizontal
        // drag, because the horizontal-drag notifications below still need to run.
        if (refreshLayout.misuzu == spinner) {
            val header = refreshLayout.a0
            if (header == null || !header.supportsHorizontalDrag()) {
                val footer = refreshLayout.b0
                if (footer == null || !(footer as FooterBase).supportsHorizontalDrag()) {
                    return
                }
            }
        }
        // Saved before overwriting. The later blocks compare it with the new value to notice sign
        // changes and actual movement.
        val oldSpinner = refreshLayout.misuzu
        refreshLayout.misuzu = spinner
        if (isDragging) {
            val viceState = refreshLayout.h0
            if (viceState.dragging || viceState.opening) {
                val headerTriggerRate = refreshLayout.U
                // A rate under 10 is a multiple of M, and anything else is used as is. With U 2.0
                // and M 100 the threshold is 200, so a spinner of 250 requests RELEASE_TO_REFRESH
                // unless g0 is already RELEASE_TO_TWO_LEVEL.
                if (spinner > (if (headerTriggerRate < 10.0f) headerTriggerRate * refreshLayout.M else headerTriggerRate)) {
                    if (refreshLayout.g0 != RefreshPhase.RELEASE_TO_TWO_LEVEL) {
                        refreshLayout.f0.setState(RefreshPhase.RELEASE_TO_REFRESH)
                    }
                } else {
                    val footerTriggerRate = refreshLayout.V
                    // Mirrors the header test with V and O against the negated spinner. With V
                    // 1.0, O 60 and a spinner of -70, RELEASE_TO_LOAD is requested unless
                    // footerNoMoreData is set.
                    if (-spinner > (if (footerTriggerRate < 10.0f) footerTriggerRate * refreshLayout.O else footerTriggerRate) &&
                        !refreshLayout.footerNoMoreData
                    ) {
                        refreshLayout.f0.setState(RefreshPhase.RELEASE_TO_LOAD)
                    } else if (spinner < 0 && !refreshLayout.footerNoMoreData) {
                        refreshLayout.f0.setState(RefreshPhase.PULL_UP_TO_LOAD)
                    } else if (spinner > 0) {
                        refreshLayout.f0.setState(RefreshPhase.PULL_DOWN_TO_REFRESH)
                    }
                }
            }
        }
        val content = refreshLayout.c0
        val translate = SpinnerMode.TRANSLATE
        if (content != null) {
            var offset: Int
            var moved: Boolean
            // Moving from -30 to 10 without miwatasu(l, a0) yields offset 0 with moved true, so
            // the content is reset from its earlier negative position.
            if (spinner >= 0) {
                if (refreshLayout.miwatasu(refreshLayout.l, refreshLayout.a0)) {
                    offset = spinner
                    moved = true
                } else if (oldSpinner >= 0) {
                    offset = 0
                    moved = false
                } else {
                    offset = 0
                    moved = true
                }
            } else {
                offset = 0
                moved = false
            }
            // A spinner of exactly 0 passes both blocks, and this one may override the first
            // block's result.
            if (spinner <= 0) {
                if (refreshLayout.miwatasu(refreshLayout.m, refreshLayout.b0)) {
                    offset = spinner
                    moved = true
                } else if (oldSpinner > 0) {
                    offset = 0
                    moved = true
                }
            }
            if (moved) {
                refreshLayout.c0.moveSpinner(offset, refreshLayout.hanabira, refreshLayout.realize)
                // The footer is translated only when footerNoMoreData, A and n are all set and its
                // style is TRANSLATE. max clamps the negative content offset to 0.
                if (refreshLayout.footerNoMoreData && refreshLayout.A && refreshLayout.n) {
                    val footer = refreshLayout.b0
                    if (footer is FooterComponent && (footer as FooterBase).getSpinnerStyle() == translate &&
                        refreshLayout.tsuusetsu(refreshLayout.i)
                    ) {
                        (refreshLayout.b0 as FooterBase).getView().translationY = Math.max(0, offset).toFloat()
                    }
                }
                val behind = SpinnerMode.FIXED_BEHIND
                val header = refreshLayout.a0
                // A nonzero j0 or k0 set through requestBackground forces a redraw just as a
                // FIXED_BEHIND style does, but only when the movement touches that side.
                val drawHeader = (refreshLayout.j && header != null && header.getSpinnerStyle() == behind) ||
                    refreshLayout.j0 != 0
                val footer = refreshLayout.b0
                val drawFooter = (refreshLayout.k && footer != null && (footer as FooterBase).getSpinnerStyle() == behind) ||
                    refreshLayout.k0 != 0
                if (drawHeader && (offset >= 0 || oldSpinner > 0) || drawFooter && (offset <= 0 || oldSpinner < 0)) {
                    refreshLayout.invalidate()
                }
            }
        }
        // oldSpinner > 0 lets a jump from positive to negative still deliver a final offset of 0
        // to a0.
        if ((spinner >= 0 || oldSpinner > 0) && refreshLayout.a0 != null) {
            val offset = Math.max(spinner, 0)
            val headerHeight = refreshLayout.M
            val maxDragRate = refreshLayout.S
            // With S 2.5 and M 100, maxDrag is 250. A spinner of 50 with U 1.0 gives percent 0.5.
            val maxDrag = (if (maxDragRate < 10.0f) maxDragRate * headerHeight else maxDragRate).toInt()
            val triggerRate = refreshLayout.U
            val percent = offset * 1.0f / (if (triggerRate < 10.0f) triggerRate * headerHeight else triggerRate)
            // When g0 is REFRESH_FINISHED, updates continue only while not dragging.
            if (refreshLayout.tsuusetsu(refreshLayout.h) || refreshLayout.g0 == RefreshPhase.REFRESH_FINISHED && !isDragging) {
                if (oldSpinner != refreshLayout.misuzu) {
                    if (refreshLayout.a0.getSpinnerStyle() == translate) {
                        refreshLayout.a0.getView().translationY = refreshLayout.misuzu.toFloat()
                        if (refreshLayout.j0 != 0 && refreshLayout.d0 != null &&
                            !refreshLayout.miwatasu(refreshLayout.l, refreshLayout.a0)
                        ) {
                            refreshLayout.invalidate()
                        }
                    } else if (refreshLayout.a0.getSpinnerStyle().scales) {
                        val view = refreshLayout.a0.getView()
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else refreshLayout.t0
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(refreshLayout.misuzu - params.bottomMargin - params.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + refreshLayout.Q
                        // Positioned at its top margin plus Q.
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    refreshLayout.a0.onMoving(isDragging, percent, offset, headerHeight, maxDrag)
                }
                if (isDragging && refreshLayout.a0.supportsHorizontalDrag()) {
                    val dragX = refreshLayout.meihaku.toInt()
                    val width = refreshLayout.width
                    // A width of 0 is replaced by 1 to avoid dividing by zero.
                    val percentX = refreshLayout.meihaku / (if (width == 0) 1 else width)
                    refreshLayout.a0.onHorizontalDrag(percentX, dragX, width)
                }
            }
        }
        if ((spinner <= 0 || oldSpinner < 0) && refreshLayout.b0 != null) {
            // Negated so the footer sees a positive distance: a spinner of -80 gives 80.
            val offset = -Math.min(spinner, 0)
            val footerHeight = refreshLayout.O
            val maxDragRate = refreshLayout.T
            val maxDrag = (if (maxDragRate < 10.0f) maxDragRate * footerHeight else maxDragRate).toInt()
            val triggerRate = refreshLayout.V
            val percent = offset * 1.0f / (if (triggerRate < 10.0f) triggerRate * footerHeight else triggerRate)
            if (refreshLayout.tsuusetsu(refreshLayout.i) || refreshLayout.g0 == RefreshPhase.LOAD_FINISHED && !isDragging) {
                if (oldSpinner != refreshLayout.misuzu) {
                    if ((refreshLayout.b0 as FooterBase).getSpinnerStyle() == translate) {
                        (refreshLayout.b0 as FooterBase).getView().translationY = refreshLayout.misuzu.toFloat()
                        if (refreshLayout.k0 != 0 && refreshLayout.d0 != null &&
                            !refreshLayout.miwatasu(refreshLayout.m, refreshLayout.b0)
                        ) {
                            refreshLayout.invalidate()
                        }
                    } else if ((refreshLayout.b0 as FooterBase).getSpinnerStyle().scales) {
                        val view = (refreshLayout.b0 as FooterBase).getView()
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else refreshLayout.t0
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-refreshLayout.misuzu - params.bottomMargin - params.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // The view is laid out so that its bottom sits at the layout height plus
                        // the top margin minus R, extending upward by its measured height.
                        val bottom = refreshLayout.measuredHeight + topMargin - refreshLayout.R
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (refreshLayout.b0 as FooterBase).onMoving(isDragging, percent, offset, footerHeight, maxDrag)
                }
                // Mirrors the header's horizontal-drag notification for b0.
                if (isDragging && (refreshLayout.b0 as FooterBase).supportsHorizontalDrag()) {
                    val dragX = refreshLayout.meihaku.toInt()
                    val width = refreshLayout.width
                    val percentX = refreshLayout.meihaku / (if (width == 0) 1 else width)
                    (refreshLayout.b0 as FooterBase).onHorizontalDrag(percentX, dragX, width)
                }
            }
        }
    }

    // Selected when any menu provider registered on the owning toolbar handles the item.
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        state as ActionMenuView
        // The ActionMenuView cast runs before the throw, as in onMenuModeChange.
        unsupported("Toolbar's menu providers (private fields)")
    }
}

/**
 * Typed as Nothing, so its result fits wherever Any is expected. Every call throws
 * UnsupportedOperationException naming what.
 */
private fun unsupported(what: String): Nothing = throw UnsupportedOperationException("$what: a library internal, not part of this build")
