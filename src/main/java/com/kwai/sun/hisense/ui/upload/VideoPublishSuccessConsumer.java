/*
 * Success handler for video publishing: it stores the response's item id in the owner's state,
 * then passes the same id to updateDraft for the current draft.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import com.kwai.sun.hisense.ui.upload.model.UploadResponse;

import io.reactivex.functions.Consumer;

class VideoPublishSuccessConsumer implements Consumer<UploadResponse> {
    final VideoUploader owner;

    VideoPublishSuccessConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(UploadResponse uploadResponse) throws Exception {
        Log.e("upload", "publishVideo success");
        // Whatever getItemId returns, including null, is stored and passed on unchanged.
        owner.state.itemId = uploadResponse.getItemId();
        owner.updateDraft(owner.state.draftId, uploadResponse.getItemId());
    }
}
