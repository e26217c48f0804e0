/*
 * Animates a window's LayoutParams.alpha over 280 ms with a ValueAnimator. dimWindow fades from
 * 1.0 to a given value and adds FLAG_DIM_BEHIND when it starts. removeWindowDim fades from the
 * current alpha back to 1.0, then clears that flag and forces alpha to 1 on end or cancel. On each
 * frame the update listener writes the animated value into the captured attributes and applies
 * them with setAttributes. Both return the running animator so callers can cancel it; a cancelled
 * dim keeps its partial alpha and the flag.
 */
package display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class WindowAnimUtils {

    public static ValueAnimator dimWindow(final Window window, float endValue) {
        if (PatchProxy.isSupport(WindowAnimUtils.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(window, endValue, null,
                    WindowAnimUtils.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ValueAnimator) proxyResult;
            }
        }
        final WindowManager.LayoutParams attrs = window.getAttributes();
        // Always starts from 1.0 whatever the current alpha, so calling it while the window is
        // already dimmed first jumps back to opaque.
        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(1.0f, endValue);
        alphaAnim.setTarget(window);
        alphaAnim.setDuration(280);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animator) {
                if (PatchProxy.applyVoidOneRefs(animator, this, getClass(), "1")) {
                    return;
                }
                super.onAnimationStart(animator);
                // The flag is added when the animation starts, while the frames themselves change
                // alpha, not dimAmount.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        alphaAnim.addUpdateListener(
                animation -> applyAnimatedAlphaFromDim(attrs, window, animation));
        alphaAnim.start();
        return alphaAnim;
    }

    public static void applyAnimatedAlphaFromDim(final WindowManager.LayoutParams windowLayoutParams,
            final Window window, final ValueAnimator valueAnimator) {
        // The cast holds because the animator was built with ofFloat, so each animated value is a
        // Float.
        final float dimValue = (float) valueAnimator.getAnimatedValue();
        windowLayoutParams.alpha = dimValue;
        window.setAttributes(windowLayoutParams);
    }

    public static ValueAnimator removeWindowDim(final Window window) {
        Object proxyResult = PatchProxy.applyOneRefs(window, null, WindowAnimUtils.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ValueAnimator) proxyResult;
        }
        final WindowManager.LayoutParams attrs = window.getAttributes();
        // Starts from the current alpha so the fade picks up where a dim left off, for example 0.6
        // rising to 1.0.
        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(attrs.alpha, 1.0f);
        alphaAnim.setTarget(window);
        alphaAnim.setDuration(280);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                super.onAnimationCancel(animation);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attrs.alpha = 1.f;
                window.setAttributes(attrs);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                super.onAnimationEnd(animation);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attrs.alpha = 1.f;
                window.setAttributes(attrs);
            }
        });
        alphaAnim.addUpdateListener(animation -> applyAnimatedAlpha(attrs, window, animation));
        alphaAnim.start();
        return alphaAnim;
    }

    /**
     * Same per-frame write as applyAnimatedAlphaFromDim, used by the restore animation.
     */
    public static void applyAnimatedAlpha(final WindowManager.LayoutParams windowLayoutParams,
            final Window window, final ValueAnimator valueAnimator) {
        final float dimValue = (float) valueAnimator.getAnimatedValue();
        windowLayoutParams.alpha = dimValue;
        window.setAttributes(windowLayoutParams);
    }

}
