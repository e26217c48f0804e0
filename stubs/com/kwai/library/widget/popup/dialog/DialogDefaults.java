// Stand-in for the Kwai popup library's dialog defaults (outside code, not served): the show and hide
// animations a dialog builder starts with (a short fade in and out).
package com.kwai.library.widget.popup.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

import com.kwai.library.widget.popup.common.PopupInterface;

public final class DialogDefaults {

    private static final long FADE_MILLIS = 150L;

    private DialogDefaults() {
    }

    /** Fades the dialog's view in. */
    public static PopupInterface.OnAnimatorCallback defaultApplyCountText() {
        return (view, listener) -> fade(view, 0f, 1f, listener);
    }

    /** Fades the dialog's view out. */
    public static PopupInterface.OnAnimatorCallback defaultJoinLeftText() {
        return (view, listener) -> fade(view, 1f, 0f, listener);
    }

    private static void fade(View view, float from, float to, android.animation.Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(FADE_MILLIS);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
