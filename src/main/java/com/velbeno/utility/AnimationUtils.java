package com.velbeno.utility;

import android.view.View;
import android.view.animation.Animation;
import android.view.ViewTreeObserver;

/**
 * Enter animation of bottom sheets: the content fades in while its bottom block slides up from
 * below its own height.
 */
public final class AnimationUtils {
    public static final long ENTER_DURATION_MS = 250L;

    private AnimationUtils() {
    }

    /** Starts once bottomView has been laid out, since its height is the slide's distance. */
    public static void startEnterAnimation(final View rootView, final View bottomView) {
        rootView.setAlpha(0f);
        rootView.animate().alpha(1f).setDuration(ENTER_DURATION_MS).start();
        if (bottomView == null) {
            return;
        }
        bottomView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                bottomView.getViewTreeObserver().removeOnPreDrawListener(this);
                bottomView.setTranslationY(bottomView.getHeight());
                bottomView.animate().translationY(0f).setDuration(ENTER_DURATION_MS).start();
                return true;
            }
        });
    }

    /** An animation listener that does nothing; callers override the events they need. */
    public static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
