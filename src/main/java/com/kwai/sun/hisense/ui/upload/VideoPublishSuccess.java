/*
 * Handles a successful video publish by storing the returned video id in the uploader's shared
 * file info and recording that same id as the draft's state.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import com.kwai.sun.hisense.ui.login.model.ReportUploadModel;

class VideoPublishSuccess implements io.reactivex.functions.Consumer<ReportUploadModel> {
  final VideoUploader publisher;

  VideoPublishSuccess(VideoUploader publisher) {
    this.publisher = publisher;
  }

  @Override
  public void accept(ReportUploadModel result) throws Exception {
    Log.e("upload", "publishVideo success");

    publisher.fileInfo.videoId = result.getVideoId();
    publisher.updateDraftState(publisher.fileInfo.draftId, result.getVideoId());
  }
}
