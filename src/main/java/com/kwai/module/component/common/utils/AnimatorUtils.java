/*
 * Builds unstarted ObjectAnimator and AnimatorSet instances that rotate, translate, scale or fade
 * a View. The margin and padding helpers instead start their own ValueAnimator. Translation, alpha
 * and scale-set factories default to EaseCubicInterpolator, while rotations run at linear speed.
 * Nested Interpolator classes supply the easing curves: a cubic Bézier solved by scanning samples,
 * overshoot curves and damped spring curves. end and cancel accept null and detach listeners
 * first.
 */
package com.kwai.module.component.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimatorUtils {

    public static final long DURATION_250 = 250; // 250ms

    /**
     * Default duration in milliseconds for the loading spin.
     */
    public static final long ANIM_DURATION = 300;

    public static ObjectAnimator createLoadingAnim(View target) {
        return createLoadingAnim(target, ANIM_DURATION);
    }

    /**
     * One full turn per duration at constant speed, repeated forever, so the caller has to cancel
     * or end it.
     */
    public static ObjectAnimator createLoadingAnim(View target, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ROTATION, 0, 360);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Each call creates its own EaseCubicInterpolator, so animators do not share that
     * interpolator's stored search index.
     */
    public static ObjectAnimator createTranslateXAnim(View target, long duration, float... values) {
        return createTranslateXAnim(target, duration, new EaseCubicInterpolator(), values);
    }


    public static ObjectAnimator createTranslateXAnim(View target, long duration,
                                                      Interpolator interpolator, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, values);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator createTranslateYAnim(View target, long duration, float... values) {
        return createTranslateYAnim(target, duration, new EaseCubicInterpolator(), values);
    }

    public static ObjectAnimator createTranslateYAnim(View target, long duration,
                                                      Interpolator interpolator, float... values) {
        return createTranslateYAnim(target, duration, interpolator, false, values);
    }

    /**
     * With isLoop the animation restarts from the first value forever; without it, it plays once.
     */
    public static ObjectAnimator createTranslateYAnim(View target, long duration,
                                                      Interpolator interpolator, boolean isLoop, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, values);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        if(isLoop){
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        return animator;
    }

    /**
     * Wraps start and end into the varargs form, so this overload also gets the eased default.
     */
    public static ObjectAnimator createTranslateYAnim(View target, int duration, float start, float end) {
        return createTranslateYAnim(target, duration, new float[]{start, end});
    }

    /**
     * Both axes get the same values, so the view scales uniformly. The duration and interpolator
     * set on the AnimatorSet apply to both children.
     */
    public static AnimatorSet createScaleAnimSet(View target, long duration, float... values) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, values);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new EaseCubicInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * No interpolator is set here, so the framework default applies; the same holds for
     * createScaleAnimY.
     */
    public static ObjectAnimator createScaleAnimX(View target, long duration, float... values) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, values);
        scaleX.setDuration(duration);
        return scaleX;
    }

    public static ObjectAnimator createScaleAnimY(View target, long duration, float... values) {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, values);
        scaleY.setDuration(duration);
        return scaleY;
    }

    public static ObjectAnimator createAlphaAnim(View target, long duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ALPHA, values);
        animator.setInterpolator(new EaseCubicInterpolator());
        animator.setDuration(duration);
        return animator;
    }

    public static AnimatorSet playTogetherAnim(Animator... items) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(items);
        return animatorSet;
    }

    public static AnimatorSet playSequentiallyAnim(ValueAnimator... items) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(items);
        return animatorSet;
    }

    /**
     * Starts from the view's current rotation and shifts it by a full turn when start and end
     * differ by more than 180 degrees. For example, with start 10 and end 350, h is 340, so a
     * current rotation of 10 becomes 370 and the view turns 20 degrees back to 350. startValue
     * only feeds that decision.
     */
    public static ObjectAnimator createNearByRotateAnim(View target, long duration, float startValue, float endValue) {

        float currentRotation = target.getRotation();
        if (startValue != endValue) {
            float h = endValue - startValue;
            float d = Math.abs(h);
            if (d > 180) {
                if (h > 180)
                    currentRotation = currentRotation + 360;
                if (h < 180)
                    currentRotation = currentRotation - 360;
            }
        }
        return createRotateAnim(target, duration, currentRotation, endValue);
    }

    public static ObjectAnimator createRotateAnim(View target, long duration, float... values) {
        return createRotateAnim(target, duration , false, values);
    }

    public static ObjectAnimator createRotateAnim(View target, long duration, boolean isLoop, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ROTATION, values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        if (isLoop) {
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        return animator;
    }

    /**
     * repeatCount counts the plays after the first one; ValueAnimator.INFINITE repeats forever.
     */
    public static ObjectAnimator createRotateAnim(View target, long duration, int repeatCount, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.ROTATION, values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    /**
     * Animates the bottom margin from its current value to height. It returns early for a null
     * view, missing layout params, or a margin that already matches. The params must be
     * MarginLayoutParams, or the cast throws.
     */
    public static void startAnimSetMarginBottom(final View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if (lps == null || lps.bottomMargin == height) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(lps.bottomMargin, height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newValue = (int)animation.getAnimatedValue();
                LayoutParamsUtils.setMarginBottom(view, newValue);
            }
        });
        valueAnimator.start();
    }


    /**
     * Unlike the margin helper, this animates even when the padding already equals the target.
     */
    public static void startAnimSetPaddingBottom(final View view, int paddingBottom) {
        if (view == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getPaddingBottom(), paddingBottom);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newValue = (int)animation.getAnimatedValue();
                LayoutParamsUtils.setPaddingBottom(view, newValue);
            }
        });
        valueAnimator.start();
    }

    public static boolean isRunning(Animator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Listeners are removed before end(), so callbacks registered by callers do not fire for this
     * stop.
     */
    public static void end(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    /**
     * Listeners are removed before cancel(), so neither cancel nor end callbacks registered by
     * callers fire.
     */
    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Cubic Bézier easing from (0,0) to (1,1) with two control points. The x curve is inverted by
     * a linear scan over ACCURACY samples of t, taking the first t whose x reaches the input. The
     * output is the y curve evaluated at that t.
     */
    public static class EaseCubicInterpolator implements Interpolator {
        private static final float DEFAULT_CONTROL_POINT_1_X = 0.25f;
        private static final float DEFAULT_CONTROL_POINT_1_Y = 0.1f;
        private static final float DEFAULT_CONTROL_POINT_2_X = 0.25f;
        private static final float DEFAULT_CONTROL_POINT_2_Y = 1.0f;
        /**
         * Number of t samples: t steps by 1/4096, which bounds how far the found x can pass the
         * input.
         */
        private static final int ACCURACY = 4096;

        private final PointF mControlPoint1 = new PointF();
        private final PointF mControlPoint2 = new PointF();
        /**
         * Index where the last search stopped; the next search resumes there, or starts again from
         * zero when the input has gone back below that point.
         */
        private int mLastI = 0;

        public EaseCubicInterpolator() {
            mControlPoint1.x = DEFAULT_CONTROL_POINT_1_X;
            mControlPoint1.y = DEFAULT_CONTROL_POINT_1_Y;
            mControlPoint2.x = DEFAULT_CONTROL_POINT_2_X;
            mControlPoint2.y = DEFAULT_CONTROL_POINT_2_Y;
        }

        public EaseCubicInterpolator(float control1X, float control1Y, float control2X, float control2Y) {
            mControlPoint1.x = control1X;
            mControlPoint1.y = control1Y;
            mControlPoint2.x = control2X;
            mControlPoint2.y = control2Y;
        }

        @Override
        public float getInterpolation(float input) {
            float t = input;
            // The scan resumes from the last index while inputs keep rising. A forward-running
            // animation therefore scans about ACCURACY samples in total rather than per frame.
            if (cubicCurves(1.f * mLastI / ACCURACY, 0, mControlPoint1.x, mControlPoint2.x, 1) > input) {
                mLastI = 0;
            }
            // If no sample reaches the input, t stays at the last sample, 4095/4096, and mLastI
            // keeps its old value.
            for (int i = mLastI; i < ACCURACY; i++) {
                t = 1.f * i / ACCURACY;
                double x = cubicCurves(t, 0, mControlPoint1.x, mControlPoint2.x, 1);
                if (x >= input) {
                    mLastI = i;
                    break;
                }
            }

            double value = cubicCurves(t, 0, mControlPoint1.y, mControlPoint2.y, 1);
            // Values within 0.001 of the end snap to exactly 1 and reset the index, so the next
            // run scans from zero.
            if (value > .999d) {
                value = 1d;
                mLastI = 0;
            }
            return (float)value;
        }

        /**
         * Cubic Bernstein form. For example, t = 0.5 with points 0, 0.25, 0.25 and 1 gives 0 +
         * 0.09375 + 0.09375 + 0.125 = 0.3125.
         */
        public static double cubicCurves(double t, double x1, double x2, double x3, double x4) {
            double part0 = (1.0 - t) * (1.0 - t) * (1.0 - t) * x1;
            double part1 = 3 * t * (1.0 - t) * (1.0 - t) * x2;
            double part2 = 3 * t * t * (1.0 - t) * x3;
            double part3 = t * t * t * x4;
            return part0 + part1 + part2 + part3;
        }
    }

    /**
     * With s = t - 1, returns s²(2.70158s + 1.70158) + 1. This is 0 at t = 0 and 1 at t = 1,
     * rising briefly above 1 near the end; for example, s = -0.4 gives about 1.0995.
     */
    public static class DecelerateOvershootInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * (t * 2.70158f + 1.70158f) + 1.0f;
        }
    }

    public static class SpringInterpolator implements Interpolator {

        private float factor;

        public SpringInterpolator() {
            this(0.5f);
        }

        public SpringInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // Damped sine: 2^(-10·input) shrinks each swing, so the value starts at 0, oscillates
            // around 1 and settles there. factor sets the period, so a factor of 0.5 gives
            // half-unit waves.
            return (float)(Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
        }
    }

    public static class SpringScaleInterpolator implements Interpolator {

        private float factor;

        public SpringScaleInterpolator() {
            this(0.9f);
        }

        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // Same damped-sine curve as SpringInterpolator; the default factor of 0.9 gives
            // longer, slower swings.
            return (float)(Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
        }
    }

    public static class CustomOverShootInterpolator implements Interpolator {
        private float factor;

        public CustomOverShootInterpolator() {
            factor = 1.0f;
        }

        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            // With s = input - 1 and factor 1, this is s²(2s + 1) + 1. It is 0 at the start and
            // peaks near 1.037 at s = -1/3 before settling at 1.
            return input * input * ((factor + 1) * input + factor) + 1.0f;
        }
    }

}
