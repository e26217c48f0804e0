/*
 * Re-runs showAndScheduleDismiss, which posts another instance, giving a one-second show loop
 * until cancel.
 */
package com.kwai.sun.hisense.util.util;

class ToastShowTask implements Runnable {
    final CustomToast toast;

    ToastShowTask(CustomToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.showAndScheduleDismiss();
    }
}
