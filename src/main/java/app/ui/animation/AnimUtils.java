/*
 * Builds and caches small animation helpers for views: sequential animator sets with an end
 * callback, linear animators that drive a PhaseTarget's phase, dash path effects, a shared
 * two-loop Path and resolved colours. Every static method starts by consulting PatchProxy, and
 * when that returns anything other than the PatchProxyResult.class sentinel, that value is
 * returned and the method's own body is skipped. The path and colour caches are static, so they
 * live for the whole process and every caller shares them.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;

public class AnimUtils {

    /**
     * Null until the first getCachedPath call, then the single Path handed to every caller, so a
     * change one caller makes to it is seen by all the others.
     */
    public static Path cachedPath;

    /**
     * Resolved colour per colour resource id, where a get() result of -1 counts as a miss; entries
     * are never removed.
     */
    public static SparseIntArray colorCache = new SparseIntArray();

    /**
     * 获取缓存的颜色
     */
    public static int getCachedColor(Context context, @ColorRes int colorResId) {
        // A non-sentinel PatchProxy result is returned as a number and the cache is neither read
        // nor filled.
        if (PatchProxy.isSupport(AnimUtils.class)) {
            Object result = PatchProxy.applyTwoRefs(context, colorResId, null, AnimUtils.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number)result).intValue();
            }
        }

        // The first call for an id finds nothing and gets -1, so it resolves the colour through
        // ContextCompat and stores it; later calls for that id return the stored int without using
        // the Context.
        int color = colorCache.get(colorResId, -1);

        if (color == -1) {
            color = ContextCompat.getColor(context, colorResId);
            // Stored under the id alone, so later calls receive the colour resolved with this
            // Context, even if they pass a Context with another theme.
            colorCache.put(colorResId, color);
        }

        return color;
    }

    /**
     * Create AnimatorSet with Animator(s) and callback AnimationEndListener. AnimatorSet's
     * animation will played sequentially
     * @param animationEndListener  a callback triggers after animation end
     * @param  valueAnimators  animators played one after another
     * @return  AnimatorSet. Can't be a null
     */
    @NonNull
    public static AnimatorSet playSequentially(@NonNull final AnimationEndListener animationEndListener, Animator... valueAnimators) {
        // A non-sentinel PatchProxy result replaces the whole set, so in that case the listener
        // below is never attached.
        Object result = PatchProxy.applyTwoRefs(animationEndListener, valueAnimators, null, AnimUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (AnimatorSet)result;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        // The set ends after its last animator ends, or when it is cancelled, and either case
        // reaches this callback.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A true result from PatchProxy skips the caller's animationEndListener.
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                animationEndListener.onAnimationEnd(animation);
            }
        });

        // Each animator starts only after the previous one ends, and nothing runs until the caller
        // starts the returned set.
        animatorSet.playSequentially(valueAnimators);

        return animatorSet;
    }

    /**
     * Create ValueAnimator for progressive setting values of {@link PhaseTarget} object
     * @param  target  object which implements {@link PhaseTarget}
     * @param  reverse  whether the reverse phase is animated
     * @param  values  phase values to animate between
     * @return  ValueAnimator. Can't be a null
     */
    @NonNull
    public static ValueAnimator createPhaseAnimator(PhaseTarget target, boolean reverse, float... values) {
        if (PatchProxy.isSupport(AnimUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(target, reverse,  values, null, AnimUtils.class, "2");
            if (result != PatchProxyResult.class) {
                return (ValueAnimator)result;
            }
        }
        ValueAnimator animator;
        // Below API 21 a plain ValueAnimator is used, and its values reach the target through
        // PhaseUpdateListener, which holds the target only weakly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            animator = ValueAnimator.ofFloat(values);
            animator.addUpdateListener(new PhaseUpdateListener(target, reverse));
        } else {
            // Create object animator for doing phase animation with android 5+
            animator = ObjectAnimator.ofFloat(target, reverse? "phaseReverse" : "phase", values);
        }
        int size = values.length;
        // Duration is 533 ms per unit of distance between the first and last value, so 0f to 1f
        // gives 533 and 1f to 0.25f gives (long) 399.75 = 399. With one value or none it falls
        // back to 533, and middle values never affect it.
        long duration = size > 1 ? (long) (533 * Math.abs(values[0]- values[size -1])) : 533;
        // Linear timing makes the phase change at a constant rate over that duration.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Create cached path or return existing
     * @return a cached path
     */
    @NonNull
    public static Path getCachedPath() {
        // A non-sentinel PatchProxy result is returned and cachedPath is left untouched.
        Object result = PatchProxy.apply(null, null, AnimUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Path)result;
        }
        // Built on first use only, after which every call returns that same instance.
        if (cachedPath == null) {
            cachedPath = createIconPath();
        }
        return cachedPath;
    }

    /**
     * Create path effect for a partially visible path
     * @param dash dash size
     * @param transitionPart transition's part
     * @param reversed swap direction
     * @return dash effect
     */
    @NonNull
    public static PathEffect createDashEffect(float dash, float transitionPart, boolean reversed) {
        if (PatchProxy.isSupport(AnimUtils.class)) {
            Object result = PatchProxy.applyThreeRefs(dash, transitionPart, reversed, null, AnimUtils.class, "4");
            if (result != PatchProxyResult.class) {
                return (PathEffect)result;
            }
        }
        // The dash phase is the given fraction of one dash length: dash 20 with transitionPart
        // 0.25 gives 5, or -5 when reversed, which shifts the pattern the other way along the
        // path.
        float phasePoint = transitionPart * dash;
        // Equal on and off intervals, a dash of length dash followed by a gap of the same length.
        return new DashPathEffect(new float[] { dash, dash }, reversed ? -phasePoint : phasePoint);
    }

    public static boolean isDetached(View view) {
        Object result = PatchProxy.applyOneRefs(view, null, AnimUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }
        // isAttachedToWindow exists only from API 19, so on older versions this always returns
        // false and the view counts as attached.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !view.isAttachedToWindow();
    }

    /**
     * Builds the path that {@link #getCachedPath()} caches.
     */
    public static Path createIconPath() {
        Object result = PatchProxy.apply(null, null, AnimUtils.class, "7");
        if (result != PatchProxyResult.class) {
            return (Path)result;
        }
        // The contour starts and ends at (40, 40), with a loop to the right whose segment ends
        // reach x = 68 and a mirrored loop to the left reaching x = 12, both between y ≈ 31.8 and
        // 51.6.
        Path path = new Path();
        path.moveTo(40, 40);
        path.rLineTo(8.201f, -8.201f);
        path.rCubicTo(4.53f, -4.53f, 11.873f, -4.53f, 16.402f, 0);
        path.rLineTo(0, 0);
        path.cubicTo(66.777214f, 33.9732f, 67.999985f, 36.9252f, 68.000000f,
                40.0000000f);
        path.rCubicTo(0, 6.405f, -5.193f, 11.598f, -11.598f, 11.598f);
        path.rLineTo(0, 0);
        path.cubicTo(53.327206f, 51.59799f, 50.375202f, 50.375217f, 48.201f,
                48.201f);
        path.lineTo(40.0f, 40.0f);
        path.rLineTo(-8.201f, -8.201f);
        path.rCubicTo(-4.53f, -4.53f, -11.873f, -4.53f, -16.402f, 0);
        path.rLineTo(0,0);
        path.cubicTo(13.222784f, 33.9732f, 12.000012f, 36.925205f, 12.000000f,
                40.000000f);
        path.rCubicTo(0, 6.405f, 5.193f, 11.598f, 11.598f, 11.598f);
        path.rCubicTo(3.076f, 0, 6.026f, -1.222f, 8.201f, -3.397f);
        path.lineTo(40.000000f, 40.000000f);
        path.close();
        // close() ends the contour, and this moveTo leaves the current point at (40, 40) for
        // anything appended later.
        path.moveTo(40.0f, 40.0f);
        return path;
    }

    /**
     * Used only below API 21, where it forwards each animated float to setPhase or
     * setPhaseReverse.
     */
    public static class PhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Held weakly so that an animator holding this listener does not keep the target alive;
         * once the target is collected, updates are dropped.
         */
        @NonNull
        public final WeakReference<PhaseTarget> target;
        public final boolean reverse;

        public PhaseUpdateListener(@NonNull PhaseTarget phaseTarget, boolean reverse) {
            this.reverse = reverse;
            this.target = new WeakReference<>(phaseTarget);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // A true PatchProxy result skips forwarding this frame.
            if (PatchProxy.applyVoidOneRefs(animation, this, PhaseUpdateListener.class, "1")) {
                return;
            }
            PhaseTarget phaseTarget = target.get();
            if (phaseTarget == null) {
                return;
            }
            // The animator is created with ofFloat, so the animated value is a Float.
            float value = (float) animation.getAnimatedValue();
            if (reverse) {
                phaseTarget.setPhaseReverse(value);
            } else {
                phaseTarget.setPhase(value);
            }
        }
    }
}
