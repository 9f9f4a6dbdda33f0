package painter

import Q.shiori

import weldenor.miyako_2

import l.midori

import m.misuzu_2

import n3.mio_2

import o.tanaka_2

/**
 * Draws a graphic into a [tanaka_2] and reports the intrinsic size of that
 * graphic, so the consumer can lay out in accordance with the size of the painter.
 */
abstract class Painter {

    /**
     * Alpha last applied through [setAlpha]
     */
    private var alpha: Float = 1.0f

    var paint: mio_2? = null
    /**
     * Starts as null, so a first draw with a null filter fires no setColorFilter callback.
     */
    private var cachedColorFilter: misuzu_2? = null

    /**
     * Layout direction last passed to [onLayoutDirectionChanged]
     */
    private var layoutDirection: shiori = shiori.Ltr

    /**
     * Intrinsic size of the graphic that will be drawn. Generally this
     * describes the width / height of the graphic being drawn
     */
    abstract fun intrinsicSize(): Long

    /**
     * Runs only from draw, after the inset, with alpha above zero and a non-empty size.
     */
    abstract fun onDraw(drawScope: tanaka_2)

    /**
     * Draw the graphic onto the provided [tanaka_2]
     * @param size the room being drawn into
     * @param alpha the opacity for the Painter when being drawn
     * @param colorFilter the [m.misuzu_2] to apply to the content when drawn
     */
    fun draw(
        drawScope: tanaka_2,
        size: Long,
        alpha: Float,
        colorFilter: misuzu_2?
    ) {
        // Callbacks fire only on change, so repeated draws with the same alpha skip setAlpha.
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }

        // Compared with equals, so an equal but distinct filter does not trigger the callback.
        if (cachedColorFilter != colorFilter) {
            setColorFilter(colorFilter)
            cachedColorFilter = colorFilter
        }

        val currentLayoutDirection = drawScope.getLayoutDirection()
        if (layoutDirection != currentLayoutDirection) {
            onLayoutDirectionChanged(currentLayoutDirection)
            layoutDirection = currentLayoutDirection
        }

        // Inset the drawing area down to the requested size, then restore it
        val width = midori.kazuya(drawScope.miyako()) - midori.kazuya(size)
        val height = midori.tamako(drawScope.miyako()) - midori.tamako(size)
        (drawScope.yuu().tamako as miyako_2).kazuya(0.0f, 0.0f, width, height)

        // With zero alpha or an empty size, onDraw is skipped, but the inset is still undone
        // below.
        if (alpha > 0.0f && midori.kazuya(size) > 0.0f && midori.tamako(size) > 0.0f) {
            onDraw(drawScope)
        }

        (drawScope.yuu().tamako as miyako_2).kazuya(-0.0f, -0.0f, -width, -height)
    }

    /** Callback when the layout direction of the draw scope changes */
    open fun onLayoutDirectionChanged(layoutDirection: shiori) {
    }

    /** Callback to apply the alpha to remember it and use it during onDraw */
    abstract fun setAlpha(alpha: Float)

    /**
     * Callback to notify the remembered color filter
     * Use this color filter when drawing
     */
    abstract fun setColorFilter(colorFilter: misuzu_2?)
}
