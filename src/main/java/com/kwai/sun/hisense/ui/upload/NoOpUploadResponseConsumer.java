/*
 * Consumer whose accept ignores the upload response: it neither logs nor touches the owner's state
 * or draft.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.upload.model.UploadResponse;

import io.reactivex.functions.Consumer;

class NoOpUploadResponseConsumer implements Consumer<UploadResponse> {
    final VideoUploader owner;

    NoOpUploadResponseConsumer(VideoUploader note) {
        owner = note;
    }

    public void accept(UploadResponse uploadResponse) throws Exception {
    }
}
