/*
 * Supplies easing curves and a scale animation for Android views. BezierInterpolator maps
 * animation progress through a cubic Bezier curve whose ends are pinned at 0 and 1. It finds the
 * curve parameter by scanning sampled points forward and remembers where the last scan stopped, so
 * one instance carries state between frames. EaseOutBackInterpolator is a stateless closed-form
 * curve that overshoots past 1 before settling. createScaleAnimator pairs X and Y scale animators
 * under a fresh BezierInterpolator.
 */
package app.util8;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.Interpolator;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AnimUtils {

    public static final long DURATION_LONG = 300;
    public static final long DURATION_SHORT = 250;

    /**
     * Because lastIndex is kept per instance, each running animation needs its own interpolator,
     * as createScaleAnimator gives it.
     */
    public static class BezierInterpolator implements Interpolator {

        public static final float DEFAULT_X1 = 0.25f;
        public static final float DEFAULT_Y1 = 0.1f;
        public static final float DEFAULT_X2 = 0.25f;
        public static final float DEFAULT_Y2 = 0.1f;

        public static final int SAMPLE_COUNT = 4096;

        public final PointF controlPoint1 = new PointF();
        public final PointF controlPoint2 = new PointF();

        public BezierInterpolator() {
            controlPoint1.x = DEFAULT_X1;
            controlPoint1.y = DEFAULT_Y1;
            controlPoint2.x = DEFAULT_X2;
            controlPoint2.y = DEFAULT_Y2;
        }

        /**
         * Evaluates one coordinate of a cubic Bezier in Bernstein form. With p0=0, c0=c1=0.25,
         * p1=1 at t=0.5 the terms are 0 + 0.09375 + 0.09375 + 0.125, giving 0.3125.
         */
        public static double cubicBezier(double t, double p0, double c0, double c1, double p1) {
            double t2 = t * t;
            double t3 = t2 * t;
            double mt = 1 - t;
            double mt2 = mt * mt;
            double mt3 = mt2 * mt;
            return mt3 * p0 + mt2 * 3 * t * c0 + mt * 3 * t2 * c1 + t3 * p1;
        }

        // Sample index where the previous lookup stopped; the search resumes from here unless
        // input has gone back before it, and is reset once the curve reaches its end.
        public int lastIndex = 0;

        @Override
        public float getInterpolation(float input) {
            // When a patch handles the call, its result is returned and the curve code below is
            // skipped.
            if (PatchProxy.isSupport(BezierInterpolator.class)) {
                Object pointcutResult = PatchProxy.applyOneRefs(input, this, BezierInterpolator.class, "1");
                if (pointcutResult != PatchProxyResult.class) {
                    return ((Number) pointcutResult).floatValue();
                }
            }

            double x = input;
            int i = lastIndex;
            // If the sample just before the saved index already reaches input, input has moved
            // backward, so the scan restarts from 0 to find the first matching sample.
            if (i > 0 && cubicBezier((float) (i - 1) / (float) SAMPLE_COUNT, 0, controlPoint1.x, controlPoint2.x, 1) >= input) {
                i = 0;
            }
            // Takes the first sample t on a 1/4096 grid whose curve x is at least input. If no
            // sample reaches it, x stays at the last sample, 4095/4096, and lastIndex is left
            // unchanged.
            for (; i < SAMPLE_COUNT; i++) {
                x = (float) i / (float) SAMPLE_COUNT;
                if (cubicBezier(x, 0, controlPoint1.x, controlPoint2.x, 1) >= input) {
                    lastIndex = i;
                    break;
                }
            }

            double y = cubicBezier(x, 0, controlPoint1.y, controlPoint2.y, 1);
            // Values within 0.001 of the end snap to exactly 1, and the saved index is cleared so
            // the next pass scans from the start.
            if (y > 0.999) {
                y = 1.0;
                lastIndex = 0;
            }

            return (float) y;
        }
    }

    public static class EaseOutBackInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float v) {
            // With this constant, v=0.5 gives 1 + 0.25*(2.70158*-0.5 + 1.70158) ≈ 1.088, which is
            // above 1, while v=0 and v=1 give exactly 0 and 1.
            float s = 1.70158f;
            v -= 1;
            return v * v * ((s + 1) * v + s) + 1;
        }
    }

    public static AnimatorSet createScaleAnimator(View view, long duration, float... value) {
        if (PatchProxy.isSupport(AnimUtils.class)) {
            Object pointcutResult = PatchProxy.applyThreeRefs(view, duration, value, null, AnimUtils.class, "14");
            if (pointcutResult != PatchProxyResult.class) {
                return (AnimatorSet) pointcutResult;
            }
        }

        AnimatorSet animSet = new AnimatorSet();
        // The same value array drives both axes, so X and Y scale through identical keyframes. The
        // duration and interpolator set on the set apply to both child animators.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, value);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, value);
        animSet.setDuration(duration);
        animSet.setInterpolator(new AnimUtils.BezierInterpolator());
        animSet.playTogether(scaleX, scaleY);
        return animSet;
    }
}
