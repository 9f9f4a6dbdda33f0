/*
 * Keeps either the views of a cashier desk layout or the parts of an animated float value in ten
 * untyped fields, depending on which constructor runs. The view constructor only stores the views.
 * The animation constructor builds a midori state from the converter, creates a tsuusetsu_2 lock,
 * and fills lower and upper bound vectors with infinities. animateTo reads the current value and
 * velocity from that state, builds a rushiya_2 animation, and runs a tamako_2 block through
 * yurupa_2.weldenor under the lock. getRoot and kakusu cast root to ConstraintLayout, and
 * currentValue and animateTo cast to the animation types, so each pair only works on instances
 * made by the matching constructor.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.view.ShapeTextView

import rushiya.chuugoku_2
import tazusawaru.falling_2
import tazusawaru.lemon_2
import tazusawaru.midori
import tazusawaru.mio_2
import tazusawaru.rushiya_2
import tazusawaru.tamako_2
import tazusawaru.tanaka_2
import tazusawaru.tsugeru_2
import tazusawaru.tsuusetsu_2
import x8.yurupa_2
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.Continuation

/**
 * Holder shared by the cashier desk layout binding and an animatable float value.
 * Depending on the constructor used, each field keeps either a view of the layout
 * or a part of the animation state.
 */
class CashierDeskBinding : ViewBinding {
    /** Root layout, or the type converter of the animated value. */
    @JvmField
    val root: Any?

    /** Cashier group, or the visibility threshold. */
    @JvmField
    val groupCashier: Any?

    /** Empty-state group, or the animation state. */
    @JvmField
    val groupEmpty: Any?

    @JvmField
    val runningOrImage: Any?

    /** Cashier desk list, or the target value state. */
    @JvmField
    val rvCashierDesk: Any?

    @JvmField
    val mutexOrText: Any?

    @JvmField
    val upperBoundOrShapeText: Any?

    @JvmField
    val negativeBoundsOrText: Any?

    @JvmField
    val positiveBoundsOrText: Any?

    @JvmField
    val lowerBoundOrText: Any?

    constructor(
        root: ConstraintLayout?,
        groupCashier: Group?,
        groupEmpty: Group?,
        image: ImageView?,
        rvCashierDesk: RecyclerView?,
        text: TextView?,
        shapeText: ShapeTextView?,
        negativeBoundsText: TextView?,
        positiveBoundsText: TextView?,
        lowerBoundText: TextView?,
    ) {
        // Each view goes into the field at the same position in the list, so the image ends up in
        // runningOrImage and the shape text in upperBoundOrShapeText; null views are stored as
        // null.
        this.root = root
        this.groupCashier = groupCashier
        this.groupEmpty = groupEmpty
        runningOrImage = image
        this.rvCashierDesk = rvCashierDesk
        mutexOrText = text
        upperBoundOrShapeText = shapeText
        negativeBoundsOrText = negativeBoundsText
        positiveBoundsOrText = positiveBoundsText
        lowerBoundOrText = lowerBoundText
    }

    /**
     * root holds the converter from here on, and later reads such as animateTo cast it back to
     * k3.liyuu_2.
     */
    constructor(initialValue: Float?, typeConverter: k3.liyuu_2, visibilityThreshold: Float?) {
        root = typeConverter
        groupCashier = visibilityThreshold
        groupEmpty = midori(typeConverter, initialValue, null, Long.MIN_VALUE, Long.MIN_VALUE, false)
        runningOrImage = chuugoku_2.meihaku(false)
        rvCashierDesk = chuugoku_2.meihaku(initialValue)
        mutexOrText = tsuusetsu_2()
        falling_2(visibilityThreshold)
        // Lower bounds start at negative infinity in every dimension
        val negativeBounds = (typeConverter.misuzu as Function1<Any?, Any?>).invoke(initialValue) as mio_2
        // tamako() sets the loop count; with 2 it writes negative infinity at indexes 0 and 1, and
        // with 0 the converted value is left untouched.
        val negativeSize = negativeBounds.tamako()
        for (index in 0 until negativeSize) {
            negativeBounds.tanaka(Float.NEGATIVE_INFINITY, index)
        }
        negativeBoundsOrText = negativeBounds
        // Upper bounds start at positive infinity in every dimension
        val positiveBounds = ((root as k3.liyuu_2).misuzu as Function1<Any?, Any?>).invoke(initialValue) as mio_2
        val positiveSize = positiveBounds.tamako()
        for (index in 0 until positiveSize) {
            positiveBounds.tanaka(Float.POSITIVE_INFINITY, index)
        }
        positiveBoundsOrText = positiveBounds
        // The bound fields point to the same objects as the negative and positive fields, so a
        // change made through one name is seen through the other.
        lowerBoundOrText = negativeBoundsOrText
        upperBoundOrShapeText = positiveBoundsOrText
    }

    /**
     * Unlike getRoot, this cast accepts null, so a null root comes back as null instead of
     * throwing.
     */
    fun kakusu(): View? = root as ConstraintLayout?

    override fun getRoot(): View = root as ConstraintLayout

    /**
     * The value is read live from the midori state each time, so it reflects any progress an
     * animation has already made.
     */
    fun currentValue(): Any? = (groupEmpty as midori).misuzu.value

    companion object {
        @JvmStatic
        fun animateTo(
            animatable: CashierDeskBinding,
            targetValue: Float?,
            animationSpec: tanaka_2,
            continuation: Continuation<Any?>?,
        ): Any? {
            // Velocity is taken from the state's mitsuki and passed through the converter's
            // mitsuki function before being converted again with misuzu for the animation.
            val initialVelocity = ((animatable.root as k3.liyuu_2).mitsuki as Function1<Any?, Any?>)
                .invoke((animatable.groupEmpty as midori).mitsuki)
            val initialValue = animatable.currentValue()
            val converter = animatable.root as k3.liyuu_2
            // The animation starts from the value read just above, not from the value the instance
            // was built with.
            val animation = rushiya_2(
                animationSpec, converter, initialValue, targetValue,
                (converter.misuzu as Function1<Any?, Any?>).invoke(initialVelocity) as mio_2
            )
            // The start time comes from the state's lemon field and is passed to the block
            // together with the velocity and the animation.
            val startTime = (animatable.groupEmpty as midori).lemon
            val block = tamako_2(animatable, initialVelocity, animation, startTime, null, null)
            val priority = lemon_2.Default
            val mutex = animatable.mutexOrText as tsuusetsu_2
            // The caller's continuation is passed straight through, so this returns whatever
            // weldenor produces for the tsugeru_2 wrapper that holds priority, lock and block.
            return yurupa_2.weldenor(tsugeru_2(priority, mutex, block, null), continuation)
        }
    }
}
