/*
 * Posted after the toast's delay: fades contentView out, which ends in cancel, or cancels at once
 * if there is no content view.
 */
package com.kwai.sun.hisense.util.util;

class ToastDismissTask implements Runnable {
    final CustomToast toast;

    ToastDismissTask(CustomToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast.contentView != null) {
            toast.fadeOut(toast.contentView);
        } else {
            toast.cancel();
        }
    }
}
