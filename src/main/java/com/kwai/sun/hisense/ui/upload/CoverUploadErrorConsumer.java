/*
 * Error handler for the cover upload: it logs a fixed failure message, without the throwable
 * itself, and calls updateDraft on the owner's draft id with an empty string.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

import io.reactivex.functions.Consumer;

class CoverUploadErrorConsumer implements Consumer<Throwable> {
    final VideoUploader owner;

    CoverUploadErrorConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(Throwable throwable) throws Exception {
        Log.e("upload", "cover upload fail");
        owner.updateDraft(owner.state.draftId, "");
    }
}
