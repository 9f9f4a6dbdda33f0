/*
 * Draws a twelve-spoke spinner turned by a ValueAnimator. draw builds one capsule-shaped spoke
 * path, caches it per bounds size, and stamps it twelve times at 30-degree steps with rising
 * alpha. onAnimationUpdate snaps the angle to a spoke step and invalidates. start registers this
 * object as update listener before starting the animator; stop removes all listeners and cancels.
 * Both animator and path must be set before use.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;

    public int rotation;

    public int cachedWidth, cachedHeight;

    public Path path;

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Spoke thickness scales with width. Width 44 gives size 2, so the capsule runs from x 32
        // to 44 at mid-height. Any width under 22 keeps size at 1.
        final float size = Math.max(1, (float) width / 22);
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - size, height / 2f, size, Path.Direction.CW);
            path.addRect(width - 5 * size, height / 2f - size, width - size, height / 2f + size, Path.Direction.CW);
            path.addCircle(width - 5 * size, height / 2f, size, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises spoke by spoke: i=0 gives 85 and i=9 gives 238. From i=10 on it is
            // clamped to 255, since i=11 would give 272.
            final int color = Math.min(255, (i + 5) * 17);
            paint.setAlpha(color);
            canvas.rotate(30f, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int rotation = (Integer) animation.getAnimatedValue();
        // Integer division snaps the angle to 30-degree steps, so 47 becomes 30 and the spinner
        // ticks one spoke at a time. The animated value must be an Integer.
        this.rotation = (rotation / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
