/*
 * Draws an activity spinner of twelve rounded spokes around the bounds' centre, each spoke more
 * opaque than the one before. The spoke shape is cached in path for each bounds size. start
 * attaches this drawable to an endless animator whose values are snapped into angle, and each
 * update invalidates so draw rotates the whole ring.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 菊花counting画刷类
 *
 */
public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int cachedWidth = 0, cachedHeight = 0;
    public ValueAnimator animator;
    public int angle;
    public Path path;

    public SpinnerDrawable() {
        angle = 0;
        path = new Path();
        // Counts 30 to 3600 linearly (a null interpolator means linear) over ten seconds, which is
        // one full turn per second, restarting forever.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Spoke radius a is at least 1 pixel. For example, width 44 gives a capsule of radius 2
        // spanning x from 32 to 44 at mid height.
        float a = Math.max(1f, width / 22f);
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - a, height / 2f, a, Path.Direction.CW);
            path.addRect(width - 5 * a, height / 2f - a, width - a, height / 2f + a, Path.Direction.CW);
            path.addCircle(width - 5 * a, height / 2f, a, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.save();
        canvas.rotate(angle, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha climbs 85, 102 and so on, reaching 255 at i = 10 and staying capped there,
            // which gives the fading tail.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            canvas.rotate(30, width / 2f, height / 2f);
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
        int angle = (Integer) animation.getAnimatedValue();
        // Integer division snaps the angle down, e.g. 95 becomes 90, so the ring jumps spoke by
        // spoke instead of turning smoothly.
        this.angle = (angle / 30) * 30;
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
