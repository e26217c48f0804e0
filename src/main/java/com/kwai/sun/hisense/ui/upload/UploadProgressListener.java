/*
 * Bridges KSUploader events back to FileUploadTask: progress is scaled and forwarded to the
 * uploader's listener, and closing releases the latch the task waits on.
 */
package com.kwai.sun.hisense.ui.upload;

import com.ks.ksuploader.KSUploaderCloseReason;
import com.ks.ksuploader.UploadEventListener;

import java.util.concurrent.CountDownLatch;

class UploadProgressListener implements UploadEventListener {
  final FileUploadTask uploadTask;
  final CountDownLatch latch;

  UploadProgressListener(FileUploadTask uploadTask, CountDownLatch latch) {
    this.uploadTask = uploadTask;
    this.latch = latch;
  }

  @Override
  public void onProgress(double progress) {
    // Once the uploader is cancelled, progress is no longer reported.
    if (!uploadTask.publisher.cancelled && uploadTask.publisher.listener != null) {
      float percent = (float) progress;
      // Weights progress by the cover's share of the total size, e.g. 0.5 with cover 200 and video
      // 800 gives 0.5*200/1000 = 0.1; if the total is not positive, the raw value is passed.
      if (uploadTask.publisher.fileInfo.coverSize + uploadTask.publisher.fileInfo.videoSize > 0) {
        percent = percent * uploadTask.publisher.fileInfo.coverSize / (
            uploadTask.publisher.fileInfo.coverSize
                + uploadTask.publisher.fileInfo.videoSize);
      }
      uploadTask.publisher.listener
          .onProgressChanged(percent, uploadTask.publisher.fileInfo, true);
    }
  }

  @Override
  public void onClose(KSUploaderCloseReason reason, long session_id, String msg) {
    // Runs for every close reason, so the waiting task resumes whether or not the upload
    // succeeded.
    latch.countDown();
  }

}
