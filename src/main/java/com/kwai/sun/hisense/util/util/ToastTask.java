/*
 * Builds the current toast when run and then shows it. The toast is stored in
 * ToastUtils.currentToast before anything else, so even a disabled factory's toast is the one the
 * next ToastUtils call cancels.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;
import android.widget.Toast;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.common.b.a_2;

final class ToastTask extends a_2 {
    final ToastFactory factory;
    final String text;
    final int duration;

    ToastTask(ToastFactory factory, String text, int duration) {
        this.factory = factory;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void doRun() {
        Context context = HisenseApplication.getAppContext();
        ToastUtils.currentToast = this.factory.makeToast(context, this.text, this.duration);
        if (!this.factory.isEnabled()) {
            ToastUtils.currentToast.cancel();
        } else {
            // Only LENGTH_SHORT and LENGTH_LONG use the plain show; any other value is taken as
            // milliseconds, so 3000 becomes showWithDuration(3000).
            if (this.duration != Toast.LENGTH_LONG && this.duration != Toast.LENGTH_SHORT) {
                ToastUtils.currentToast.showWithDuration(this.duration);
            } else {
                ToastUtils.currentToast.show();
            }
        }
    }
}
