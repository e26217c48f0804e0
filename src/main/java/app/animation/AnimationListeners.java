/*
 * Static hooks that take a basic animator listener and the Animator at an animation's start and
 * end; as written, both bodies return without acting.
 */
package app.animation;

import android.animation.Animator;

import com.zalnedex.core.component.anim.TKBasicAnimation;

/**
 * Animation 动画相关状态监听
 */

public final class AnimationListeners {
    public static void onAnimationStart(TKBasicAnimation.BasicAnimatorListener listener, Animator animation) {
    }
    public static void onAnimationEnd(TKBasicAnimation.BasicAnimatorListener listener, Animator animation) {
    }
}
