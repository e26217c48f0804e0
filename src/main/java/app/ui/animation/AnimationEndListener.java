/*
 * Callback that playSequentially invokes with the AnimatorSet once it ends.
 */
package app.ui.animation;

import android.animation.Animator;

public interface AnimationEndListener {
    void onAnimationEnd(Animator animation);
}
