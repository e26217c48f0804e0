/*
 * Error handler for cover publishing: it logs the throwable's message under the "upload" tag, then
 * calls updateDraft on the owner's draft id with an empty string where the video success path
 * passes an item id.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import io.reactivex.functions.Consumer;

class CoverPublishErrorConsumer implements Consumer<Throwable> {
    final VideoUploader owner;

    CoverPublishErrorConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(Throwable throwable) throws Exception {
        Log.e("upload", "publishCover error=" + throwable.getMessage());
        owner.updateDraft(owner.state.draftId, "");
    }
}
