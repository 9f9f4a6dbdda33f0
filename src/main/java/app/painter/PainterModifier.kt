/*
 * Sizes and draws a Painter inside a layout node. measure picks the child constraints: with
 * intrinsic sizing or an unbounded dimension, and unless both dimensions are fixed, it starts from
 * the painter's intrinsic size, may rescale it with scaleFactor and clamps it to the constraints;
 * otherwise it uses the maximum size. draw fills, scales and aligns the painter against the
 * canvas, draws it, then draws the content.
 */
package app.painter

import sizes.SizePacker
import unit.SizeBitsTable
import placement.PlacementBlock
import drawing.DrawTransform
import drawscope.DrawContext
import ui.Alignment
import ui.ModifierNode
import geometry.SizeUtil
import graphics.ColorFilter
import intsize.IntSizePacker
import mathutil.LayoutMath
import painter.Painter
import scale.ScaleMath
import layout.ScaleFactor
import layout.Measurable
import node.ContentDrawScope
import node.DrawModifier
import node.LayoutModifier
import node.MeasureScope
import measure.MeasureResult

class PainterModifier : ModifierNode(), LayoutModifier, DrawModifier {
    /**
     * painter, alignment and scaleFactor are lateinit, so calling measure or draw before all three
     * are assigned throws UninitializedPropertyAccessException.
     */
    lateinit var painter: Painter
    /**
     * Honoured only when the painter reports an intrinsic size other than Unspecified.
     */
    @JvmField var sizeToIntrinsics: Boolean = false
    lateinit var alignment: Alignment
    @JvmField var alpha: Float = 0f
    @JvmField var colorFilter: ColorFilter? = null
    lateinit var scaleFactor: ScaleFactor

    override fun ContentDrawScope.draw() {
        val painterSize=painter.intrinsicSize
        // Each dimension the painter leaves unspecified falls back to the canvas; e.g. a painter
        // 24 wide with no height on a 100x80 canvas gives 24x80.
        val intrinsicSize=SizePacker.pack(
            when(painterSize.isWidthSpecified()) {
                true->SizeUtil.getWidth(painterSize)
                else->SizeUtil.getWidth(canvasDrawScope.size)
            },
            when (painterSize.isHeightSpecified()) {
                true->SizeUtil.getHeight(painterSize)
                else->SizeUtil.getHeight(canvasDrawScope.size)
            }
        )

        // A canvas with zero width or height skips computeScaleFactor and draws at Zero size.
        val scaledSize=
            when((SizeUtil.getWidth(canvasDrawScope.size)!=0.0f&&SizeUtil.getHeight(canvasDrawScope.size)!=0.0f)) {
                true->ScaleMath.times(intrinsicSize,scaleFactor.computeScaleFactor(intrinsicSize,canvasDrawScope.size))
                else->SizeUtil.Zero
            }
        // Both sizes are rounded to whole pixels for align, which returns a packed offset; e.g. a
        // centering alignment would put 100x50 inside 200x200 at x 50, y 75.
        val alignmentLong=IntSizePacker.pack(LayoutMath.roundToInt(SizeUtil.getWidth(scaledSize)),LayoutMath.roundToInt(SizeUtil.getHeight(scaledSize)))
        val sizeAlign=IntSizePacker.pack(LayoutMath.roundToInt(SizeUtil.getWidth(canvasDrawScope.size)),LayoutMath.roundToInt(SizeUtil.getHeight(canvasDrawScope.size)))
        val offset=alignment.align(alignmentLong,sizeAlign,layoutDirection)
        // x sits in the high 32 bits and y in the low 32; toInt on the low half restores a
        // negative y, so x 5, y -2 decodes to dx 5, dy -2.
        val dx=(offset shr 32).toFloat()
        val dy=(offset and 0xffffffffL).toInt().toFloat()

        // move the canvas to the aligned position while the painter draws, then move it back
        ((canvasDrawScope.drawContext.transform as DrawTransform).drawContext as DrawContext).canvas.translate(dx,dy)
        painter.draw(this,
            scaledSize,
            alpha,
            colorFilter)
        ((canvasDrawScope.drawContext.transform as DrawTransform).drawContext as DrawContext).canvas.translate(-dx,-dy)
        // drawContent runs after the painter, so the node's content is drawn over the painted
        // image.
        drawContent()
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Long
    ): MeasureResult{
        // k is true when either dimension is unbounded; j is false only when both are fixed, which
        // forces the else branch because min equals max there.
        val k=!(SizeBitsTable.hasBoundedWidth(constraints)&&SizeBitsTable.hasBoundedHeight(constraints))
        val j=!(SizeBitsTable.hasFixedWidth(constraints)&&SizeBitsTable.hasFixedHeight(constraints))
        val constraints2 =
            if (((sizeToIntrinsics&&(painter.intrinsicSize!=SizeUtil.Unspecified))||k)&&j) {

                val painterSize=painter.intrinsicSize
                // Dimensions the painter leaves unspecified fall back to the constraint minimums
                // before being clamped into the constraints.
                val intrinsicWidth=
                    when(painterSize.isWidthSpecified()) {
                        true -> LayoutMath.roundToInt(SizeUtil.getWidth(painterSize)) //width rounded to Int
                        else -> SizeBitsTable.getMinWidth(constraints) //minimum width of constraints
                    }
                val intrinsicHeight=
                    when(painterSize.isHeightSpecified()) {
                        true->LayoutMath.roundToInt(SizeUtil.getHeight(painterSize)) //height rounded to Int
                        else->SizeBitsTable.getMinHeight(constraints) //minimum height of constraints
                    }
                var scaledSize=(SizePacker.pack(
                    LayoutMath.constrainWidth(intrinsicWidth,constraints).toFloat(),
                    LayoutMath.constrainHeight(intrinsicHeight,constraints).toFloat()
                ))

                // Rescaling happens only for intrinsic sizing with a known intrinsic size,
                // targeting the clamped box; e.g. intrinsic 200x100 clamped to 100x100 with a
                // factor of 0.5 gives 100x50.
                scaledSize = when(sizeToIntrinsics&&(painter.intrinsicSize!=SizeUtil.Unspecified))
                {
                    true->{
                        val intrinsicSize=SizePacker.pack(
                            when(painter.intrinsicSize.isWidthSpecified()) {
                                true->SizeUtil.getWidth(painter.intrinsicSize)
                                else->SizeUtil.getWidth(scaledSize)
                            },
                            when(painter.intrinsicSize.isHeightSpecified()) {
                                true->SizeUtil.getHeight(painter.intrinsicSize)
                                else->SizeUtil.getHeight(scaledSize)
                            }
                        )
                        when(SizeUtil.getWidth(scaledSize)!=0.0f&&SizeUtil.getHeight(scaledSize)!=0.0f) {
                            true->ScaleMath.times(intrinsicSize,scaleFactor.computeScaleFactor(intrinsicSize,scaledSize))
                            else->SizeUtil.Zero
                        }
                    }
                    else->scaledSize
                }

                val scaledWidth=LayoutMath.roundToInt(SizeUtil.getWidth(scaledSize)) //width rounded to Int

                val scaledHeight=LayoutMath.roundToInt(SizeUtil.getHeight(scaledSize)) //height rounded to Int

                // Scaling can push the rounded size outside the constraints, so it is clamped
                // again before copyWithMin.
                SizeBitsTable.copyWithMin(
                    LayoutMath.constrainWidth(scaledWidth,constraints),
                    constraints,
                    LayoutMath.constrainHeight(scaledHeight,constraints),
                )
            }
            else {
                // Fixed constraints, or bounded ones without intrinsic sizing, pass the maximum
                // width and height to copyWithMin.
                SizeBitsTable.copyWithMin(SizeBitsTable.getMaxWidth(constraints),constraints,SizeBitsTable.getMaxHeight(constraints))
            }
        // The node reports the child's measured size and places it through PlacementBlock.
        val placeable=measurable.measure(constraints2)
        return MeasureScope.layout(
            this,
            placeable.width,
            placeable.height,
            PlacementBlock(placeable,2)
        )
    }

    override fun toString(): String {
        return "PainterModifier(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, alignment=$alignment, alpha=$alpha, colorFilter=$colorFilter)"
    }

    companion object {
        /**
         * A dimension counts as specified only if the whole size is not Unspecified and that
         * dimension is finite and not NaN.
         */
        @JvmStatic
        fun Long.isWidthSpecified(): Boolean {
            return !(SizeUtil.isEqualTo(this, SizeUtil.Unspecified)||
                    SizeUtil.getWidth(this).isInfinite()||SizeUtil.getWidth(this).isNaN())
        }

        @JvmStatic
        fun Long.isHeightSpecified(): Boolean {
            return !(SizeUtil.isEqualTo(this, SizeUtil.Unspecified)||
                    SizeUtil.getHeight(this).isInfinite()||SizeUtil.getHeight(this).isNaN())
        }
    }
}
