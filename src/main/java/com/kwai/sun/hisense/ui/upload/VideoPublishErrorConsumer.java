/*
 * Error handler for video publishing: it logs a fixed message without the throwable and calls
 * updateDraft with the draft id and an empty string in place of an item id.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import io.reactivex.functions.Consumer;

class VideoPublishErrorConsumer implements Consumer<Throwable> {
    final VideoUploader owner;

    VideoPublishErrorConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(Throwable throwable) throws Exception {
        Log.e("upload", "publishVideo fail");
        owner.updateDraft(owner.state.draftId, "");
    }
}
