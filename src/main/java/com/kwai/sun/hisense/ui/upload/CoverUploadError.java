/*
 * Handles a failed cover upload by logging a fixed message, ignoring the throwable, and clearing
 * the draft state through the uploader.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

class CoverUploadError implements io.reactivex.functions.Consumer<Throwable> {
  final VideoUploader publisher;

  CoverUploadError(VideoUploader publisher) {
    this.publisher = publisher;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    Log.e("upload", "cover upload fail");
    publisher.updateDraftState(publisher.fileInfo.draftId, "");
  }
}
