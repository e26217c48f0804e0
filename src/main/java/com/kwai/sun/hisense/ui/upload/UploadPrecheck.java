/*
 * Gates the video upload on a Boolean from an earlier step: false reports FAILED to the uploader's
 * listener and emits false, while true continues with requestVideoUpload on the stored file path.
 */
package com.kwai.sun.hisense.ui.upload;

import io.reactivex.q;
import io.reactivex.w;

class UploadPrecheck implements io.reactivex.functions.Function<Boolean, w<Boolean>> {
  final VideoStepMapper session;

  UploadPrecheck(VideoStepMapper session) {
    this.session = session;
  }

  @Override
  public w<Boolean> apply(Boolean canUpload) throws Exception {
    if (!canUpload) {
      // The listener is optional; when it is null the failure still emits false.
      if (session.publisher.listener != null) {
        session.publisher.listener
            .onStatusChanged(NoteUploader.Status.FAILED, session.publisher.fileInfo);
      }
      return q.just(false);
    }

    return canUpload ? session.publisher.requestVideoUpload(session.publisher.fileInfo.path)
        : q.just(false);
  }
}
