/*
 * Handles a failed cover publish by logging the error message and clearing the draft's state to an
 * empty string through the uploader.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

class CoverPublishError implements io.reactivex.functions.Consumer<Throwable> {
  final VideoUploader publisher;

  CoverPublishError(VideoUploader publisher) {
    this.publisher = publisher;
  }

  @Override
  public void accept(Throwable error) throws Exception {
    Log.e("upload", "publishCover error=" + error.getMessage());
    publisher.updateDraftState(publisher.fileInfo.draftId, "");
  }
}
