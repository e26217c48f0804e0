/*
 * Cancels the toast when the 200 ms fade-out started by CustomToast.fadeOut ends; onAnimationEnd
 * also fires if the animation is cancelled.
 */
package com.kwai.sun.hisense.util.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ToastFadeOutListener extends AnimatorListenerAdapter {
    final CustomToast toast;

    ToastFadeOutListener(CustomToast toast) {
        this.toast = toast;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        toast.cancel();
    }
}
