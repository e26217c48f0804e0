/*
 * Error handler for the video upload: unlike the other error handlers it hands the throwable to
 * Log.e so its stack trace is logged, then calls updateDraft with the draft id and an empty
 * string.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import io.reactivex.functions.Consumer;

class VideoUploadErrorConsumer implements Consumer<Throwable> {
    final VideoUploader owner;

    VideoUploadErrorConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(Throwable throwable) throws Exception {
        Log.e("upload", "video upload fail", throwable);
        owner.updateDraft(owner.state.draftId, "");
    }
}
