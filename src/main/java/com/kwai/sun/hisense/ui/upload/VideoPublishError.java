/*
 * Handles a failed video publish by logging a fixed message and clearing the draft state to an
 * empty string through the uploader.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

class VideoPublishError implements io.reactivex.functions.Consumer<Throwable> {
  final VideoUploader publisher;

  VideoPublishError(VideoUploader publisher) {
    this.publisher = publisher;
  }

  @Override
  public void accept(Throwable error) throws Exception {
    Log.e("upload", "publishVideo fail");
    publisher.updateDraftState(publisher.fileInfo.draftId, "");
  }
}
