/*
 * When the progress bar's animation is cancelled or ends, this resets the bar's state and then
 * forwards the same callback to the bar's own animatorListener, if one is set.
 */
package com.kwai.sun.hisense.util.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VideoLoadingAnimatorListener extends AnimatorListenerAdapter {
    final VideoLoadingProgressBar progressBar;

    VideoLoadingAnimatorListener(VideoLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // The reset happens before forwarding, so the bar's listener sees it already reset.
        this.progressBar.resetState();
        if (this.progressBar.animatorListener != null) {
            this.progressBar.animatorListener.onAnimationCancel(animation);
        }

    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.progressBar.resetState();
        if (this.progressBar.animatorListener != null) {
            this.progressBar.animatorListener.onAnimationEnd(animation);
        }

    }
}
