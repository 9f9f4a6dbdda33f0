/*
 * Paints the shadow for one arc of a shape outline as a radial gradient. draw reads the arc
 * geometry from state, fills the shared static colors and positions arrays on ShadowPainter,
 * builds a gradient centered on the arc's bounds and draws a pie slice under the caller's matrix.
 * A negative sweep keeps the bounds and the start-to-end color order. Any other sweep grows the
 * bounds, reverses the colors and clips away the arc's own wedge, so only the outer band is
 * painted.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import k4.ShadowPainter;

public final class ArcShadowDrawable extends ShadowOperation {
    public final PathArc state;

    public ArcShadowDrawable(PathArc shadowArc) {
        super();
        this.state = shadowArc;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter cornerTreatment, int interpolation, Canvas canvas) {
        float startAngle = state.startAngle;
        float sweepAngle = state.sweepAngle;
        RectF bounds = new RectF(state.left, state.top, state.right, state.bottom);

        boolean drawInterior = sweepAngle < 0.0f;
        Path arcPath = cornerTreatment.path;

        if (drawInterior) {
            // The color arrays are static and shared by every call, so each draw must overwrite
            // them before it builds its gradient.
            ShadowPainter.colors[0] = 0;
            ShadowPainter.colors[1] = cornerTreatment.startColor;
            ShadowPainter.colors[2] = cornerTreatment.middleColor;
            ShadowPainter.colors[3] = cornerTreatment.endColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(bounds.centerX(), bounds.centerY());
            arcPath.arcTo(bounds, startAngle, sweepAngle);
            arcPath.close();
            // Negating interpolation makes inset grow the bounds: an 80-wide arc with
            // interpolation 10 becomes 100 wide.
            float insetWidth = -interpolation;
            bounds.inset(insetWidth, insetWidth);
            ShadowPainter.colors[0] = 0;
            ShadowPainter.colors[1] = cornerTreatment.endColor;
            ShadowPainter.colors[2] = cornerTreatment.middleColor;
            ShadowPainter.colors[3] = cornerTreatment.startColor;
        }

        float radius = bounds.width() / 2.0f;
        // Nothing to draw for an arc without width.
        if (radius <= 0) {
            return;
        }
        // With radius 50 and interpolation 10, offsetPercent is 0.8 and the middle stop falls at
        // 0.9, so the colored band covers the outer fifth of the radius.
        float offsetPercent = 1.0f - (interpolation / radius);
        ShadowPainter.positions[1] = offsetPercent;
        ShadowPainter.positions[2] = offsetPercent + ((1.0f - offsetPercent) / 2.0f);
        RadialGradient radialGradient = new RadialGradient(
                bounds.centerX(), bounds.centerY(), radius, ShadowPainter.colors, ShadowPainter.positions,
                Shader.TileMode.CLAMP);

        Paint shadowPaint = cornerTreatment.shadowPaint;
        shadowPaint.setShader(radialGradient);

        canvas.save();
        canvas.concat(matrix);
        // Stretches the circular gradient by height/width so it follows non-square bounds.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!drawInterior) {
            // Excluding the wedge keeps the slice drawn below off the arc's own interior.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, cornerTreatment.pathPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, shadowPaint);
        canvas.restore();
    }
}
