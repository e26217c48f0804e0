/*
 * Relays a VideoLoadingProgressBar animation's cancel and end events. It first resets the bar's
 * state and then forwards the event to the bar's optional external listener. Android's Animator
 * reports an end after a cancel, so a cancel reaches resetState and the external listener twice.
 */
package com.kwai.sun.hisense.util.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VideoLoadingAnimListener extends AnimatorListenerAdapter {
    final VideoLoadingProgressBar progressBar;

    VideoLoadingAnimListener(VideoLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        progressBar.resetState();
        // The external listener is optional; when it is null, the reset still happens.
        if (progressBar.animatorListener != null) {
            progressBar.animatorListener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        progressBar.resetState();
        if (progressBar.animatorListener != null) {
            progressBar.animatorListener.onAnimationEnd(animation);
        }
    }
}
