/*
 * Success handler for cover publishing: it writes one log line under the "upload" tag through
 * Log.e and leaves the draft alone, whereas the error handlers call updateDraft with an empty
 * string.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import com.kwai.sun.hisense.ui.upload.model.UploadResponse;

import io.reactivex.functions.Consumer;

class CoverPublishSuccessConsumer implements Consumer<UploadResponse> {
    final VideoUploader owner;

    CoverPublishSuccessConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(UploadResponse uploadResponse) throws Exception {
        Log.e("upload", "publishCover success");
    }
}
