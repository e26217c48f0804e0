/*
 * Listener handed to KSUploader by FileUploadFunction: it turns upload progress into the video's
 * share of the total progress and releases the waiting upload thread when the upload closes.
 */
package com.kwai.sun.hisense.ui.upload;

import com.ks.ksuploader.KSUploaderCloseReason;
import com.ks.ksuploader.b_2;

import java.util.concurrent.CountDownLatch;

class KSUploadEventListener implements b_2 {
    final CountDownLatch latch;
    final FileUploadFunction function;

    KSUploadEventListener(FileUploadFunction fileUploadFunction, CountDownLatch countDownLatch) {
        this.function = fileUploadFunction;
        this.latch = countDownLatch;
    }

    public void a(double progress) {
        if (!function.owner.cancelled && null != function.owner.listener) {
            float progress2 = (float) progress;
            // Scales progress by the video's share of video plus cover size, e.g. videoSize 300,
            // coverSize 100 and progress 0.8 give 300 × 0.8 / 400 = 0.6; a zero total keeps the
            // raw value.
            if (function.owner.state.videoSize + function.owner.state.coverSize > 0L) {
                progress2 = (function.owner.state.videoSize * progress2)
                        / (function.owner.state.videoSize + function.owner.state.coverSize);
            }
            function.owner.listener.onProgress(progress2, function.owner.state, true);
        }
    }

    public void a(
            KSUploaderCloseReason kSUploaderCloseReason,
            long access_token,
            String amplificationFactor){
        // Any close, whatever its reason, releases FileUploadFunction's wait.
        latch.countDown();
    }
}
