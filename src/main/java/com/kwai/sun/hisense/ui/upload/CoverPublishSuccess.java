/*
 * Handles a successful cover publish result by only logging it; unlike the video success handler,
 * it leaves the file info and draft state alone.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import com.kwai.sun.hisense.ui.login.model.ReportUploadModel;

class CoverPublishSuccess implements io.reactivex.functions.Consumer<ReportUploadModel> {
  final VideoUploader publisher;

  CoverPublishSuccess(VideoUploader publisher) {
    this.publisher = publisher;
  }

  @Override
  public void accept(ReportUploadModel result) throws Exception {
    Log.e("upload", "publishCover success");
  }
}
