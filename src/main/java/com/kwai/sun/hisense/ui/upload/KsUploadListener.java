/*
 * Receives KSUploader callbacks for the video upload started by KsUploadFunction: progress is
 * rescaled and passed to the uploader's listener, and completion records the result in
 * request.videoId and releases the latch that uploadFile waits on.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import com.ks.ksuploader.KSUploaderCloseReason;
import com.ks.ksuploader.KSUploaderEventListener;
import com.kwai.sun.hisense.ui.upload.model.UploadToken;

import java.util.concurrent.CountDownLatch;

class KsUploadListener implements KSUploaderEventListener {
    final KsUploadFunction outer;
    final UploadToken token;
    final CountDownLatch latch;

    KsUploadListener(KsUploadFunction outer, UploadToken token, CountDownLatch latch) {
        this.outer = outer;
        this.token = token;
        this.latch = latch;
    }

    @Override
    public void onProgress(double progress) {

        float realProgress = (float) progress;
        if (this.outer.uploader.request.coverSize + this.outer.uploader.request.videoSize > 0) {
            // Cover bytes count as already sent: with coverSize 100, videoSize 300 and progress
            // 0.5, (0.5 * 300 + 100) / 400 = 0.625; when both sizes are 0 the raw progress is
            // used.
            realProgress = ((float) progress * this.outer.uploader.request.videoSize + this.outer.uploader.request.coverSize) / (this.outer.uploader.request.coverSize + this.outer.uploader.request.videoSize);

        }
        if(!this.outer.uploader.cancelled && this.outer.uploader.listener != null) {
            this.outer.uploader.listener.onProgress(realProgress, this.outer.uploader.request, true);
        }
    }

    /**
     * @param closeReason 上传结果
     */
    @Override
    public void onComplete(KSUploaderCloseReason closeReason, long i, String errorMessage) {
        if (closeReason == KSUploaderCloseReason.KSUploaderCloseReason_UploadSucceeded) {
            Log.e("upload", "video upload success");
            this.outer.uploader.request.videoId = this.token.getToken();
        } else {
            Log.e("upload", "video upload fail");
            this.outer.uploader.request.videoId = "";
        }
        // Counted down on both outcomes, so uploadFile is released whether the upload succeeded or
        // failed.
        latch.countDown();
    }
}
