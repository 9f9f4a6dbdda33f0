/*
 * Gives subclasses one content slot whose meaning is fixed by the constructor and recorded in
 * kind: an analytics context for 0, a lazy value for 3, a list of frames for 4 and ripple state
 * for 5. Each concrete method casts content to the type it needs, so it works only on holders
 * built the matching way. selectValue reconciles a requested value with the current value and a
 * fallback through an accessor, while several interface methods throw instead of returning.
 */
package app.measurement

import android.content.Context
import android.os.Bundle
import android.os.Handler
import anim.AnimatedValue
import binding.LazyValue
import binding.PreviousValue
import binding.RippleAlphaValues
import binding.StateValue
import binding.ValueBinding
import builder.BuilderAccessor
import color.Colors
import downgrade.ParentValues
import downgrade.StringAccessor
import downgrade.ValueAccessor
import drawing.DrawFunctions
import drawing.DrawParams
import drawing.DrawScope
import drawing.DrawTarget
import extras.Extras
import frames.ValueFrame
import function.Action
import geometry.Sizes
import weldenor.GalvoRaHelper
import options.Options
import radius.RadiusCalculator
import resolve.Resolver
import ripple.RippleState
import time.Clock
import util.Checks
import values.ValueSource
import java.util.Arrays

abstract class ValueHolder : AnalyticsComponent, ValueSource, Resolver {
    @JvmField
    val kind: Int
    @JvmField
    var content: Any? = null
    constructor(kind: Int) {
        this.kind = kind
    }
    constructor(measurementClient: AnalyticsContext) {
        kind = 0
        Checks.checkNotNull(measurementClient)
        content = measurementClient
    }
    constructor(listener: List<*>) {
        kind = 4
        content = listener
    }
    constructor(value: Action) {
        kind = 3
        content = LazyValue(value)
    }
    constructor(bounded: Boolean, rippleAlpha: RippleAlphaValues) {
        kind = 5
        content = RippleState(bounded, rippleAlpha)
    }
    fun withValue(state: Any?): ValueBinding {
        return ValueBinding(this, state, true)
    }

    fun drawStateLayer(
        drawScope: DrawScope,
        radius: Float,
        color: Long,
    ) {
        // Requires a holder built with the ripple constructor. A NaN radius selects the default
        // radius from the draw size and boundedness; any other radius is converted to pixels.
        val state = content as RippleState
        val bounded = state.bounded
        val targetRadius = if (radius.isNaN()) RadiusCalculator.defaultRadius(drawScope, bounded, drawScope.size())
        else drawScope.toPx(radius)
        val alpha = ((state.animatedAlpha as AnimatedValue).value() as Number).toFloat()
        // Nothing is drawn while the animated alpha is zero or below.
        if (alpha > 0f) {
            val layerColor = Colors.withAlpha(color, alpha)
            if (bounded) {
                val width = Sizes.width(drawScope.size())
                val height = Sizes.height(drawScope.size())
                val target = drawScope.drawTarget()
                val restore = target.size()

                // The canvas is saved before clipping to the bounds and restored after the circle,
                // and the size read before drawing is written back into the params state, so the
                // clip does not outlast this call.
                target.canvas().save()
                ((target.transform as GalvoRaHelper).owner as DrawTarget).canvas().clipRect(0f, 0f, width, height, 1)
                DrawFunctions.drawCircle(drawScope, layerColor, targetRadius, 0L, 124)
                target.canvas().restore()
                (target.params as DrawParams).state.size = restore
            } else {
                DrawFunctions.drawCircle(drawScope, layerColor, targetRadius, 0L, 124)
            }
        }
    }

    /**
     * Each of these overrides throws NullPointerException on every call.
     */
    override fun monitor(): Monitor {
        throw NullPointerException()
    }

    override fun getColorStates(): ColorStates {
        throw NullPointerException()
    }

    override fun taskExecutor(): TaskExecutor {
        throw NullPointerException()
    }

    override fun isEmptyOrSingle(): Boolean {
        val values = content as List<*>
        // True for an empty list or for a single frame that reports itself constant; content must
        // be the list from the list constructor.
        return values.isEmpty() || values.size == 1 && (values[0] as ValueFrame).isConstant()
    }
    override fun clock(): Clock {
        throw NullPointerException()
    }

    override fun values(): List<*>? {
        return content as List<*>?
    }
    override fun getContext(): Context {
        throw NullPointerException()
    }

    // Stores the template name in the given extras
    fun addTemplateExtra(bundle: Bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName())
    }


    override fun toString(): String {
        when (kind) {
            // Kind 4 prints its list as "values=[...]" or an empty string when the list is empty;
            // every other kind uses the default text.
            4 -> {
                val stringBuilder = StringBuilder()
                val value = content as List<*>
                if (!value.isEmpty()) {
                    stringBuilder.append("values=").append(
                        Arrays.toString(
                            (value).toTypedArray(),
                        ),
                    )
                }
                return stringBuilder.toString()
            }
        }
        return super.toString()
    }

    fun dispatchHandler(handler: Handler) {
        (content as ParentValues?)?.dispatchHandler(handler)
    }

    fun resolveString(value: String, fallback: String): String {
        return selectValue(value, fallback, StringAccessor(this, 1)) as String
    }

    fun selectValue(value: Any?, fallback: Any?, accessor: ValueAccessor): Any? {
        // When content is null, the choice below is made locally with no parent values.
        val parent = content as ParentValues?
        val current = accessor.current()
        val valueSet = accessor.isSet(value)
        val currentSet = accessor.isSet(current)

        // Use the current value when no value was given
        var candidate = value
        if (!valueSet && currentSet) {
            candidate = current
        }
        if (parent != null) {
            // With a parent, the accessor merges the candidate, the fallback and the parent, and
            // the result is stored only when it differs from the current value.
            val merged = accessor.merge(candidate, fallback, parent)
            if (!accessor.matches(merged, current)) {
                accessor.store(merged)
            }
            return merged
        }
        var result = fallback
        val useFallback: Boolean
        // Without a parent, if neither value nor current is set, the fallback is returned and is
        // stored only if it is itself set. Otherwise the candidate is returned and stored only
        // when the caller gave a value that differs from current. Example: value unset, current
        // "a", fallback "b" returns "a" and stores nothing.
        if (!valueSet && !currentSet) {
            useFallback = true
        } else {
            result = candidate
            useFallback = false
        }
        if (useFallback && accessor.isSet(result) || valueSet && !accessor.matches(result, current)) {
            accessor.store(result)
        }
        return result
    }
    fun checkTaskExecutor() {
        // Requires the analytics-context constructor; the executor must pass the initialization
        // check before its own check runs.
        val executor = (content as AnalyticsContext).taskExecutor
        AnalyticsContext.requireInitialized(executor)
        executor.check()
    }

    abstract fun applyTo(builder: BuilderAccessor)

    abstract fun stateFor(value: Any?, previous: PreviousValue): StateValue

    abstract fun setEntry(key: String, value: String)

    abstract fun applyWith(builder: BuilderAccessor, extras: Extras)

    abstract fun templateName(): String

    abstract fun setValues(values: Array<String>)

    abstract fun stringValues(): Array<String>

    abstract fun configure(options: Options)

    abstract fun lookup(key: String): String
}
