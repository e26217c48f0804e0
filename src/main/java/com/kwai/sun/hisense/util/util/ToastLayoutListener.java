/*
 * On the first global layout of the toast's content, fades it in and schedules dismissal. It
 * unregisters itself at once, so later layouts neither restart the fade nor post dismissRunnable
 * again. The delay is read from toast.duration at that moment.
 */
package com.kwai.sun.hisense.util.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

class ToastLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CustomToast toast;

    ToastLayoutListener(CustomToast toast) {
        this.toast = toast;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        toast.fadeIn(toast.contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            toast.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            toast.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        toast.contentView.postDelayed(toast.dismissRunnable, toast.duration);
    }
}
