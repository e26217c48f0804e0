/*
 * RxJava consumer that forwards each UploadResponse to onResponse; onResponse has an empty body,
 * so accepting a response changes no state.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.upload.model.UploadResponse;

class UploadResponseConsumer implements io.reactivex.functions.Consumer<UploadResponse> {
    final VideoUploader uploader;

    @Override
    public void accept(UploadResponse response) throws Exception {
        onResponse(response);
    }

    UploadResponseConsumer(VideoUploader uploader) {

        this.uploader = uploader;

    }

    public void onResponse(UploadResponse result) throws Exception {
    }
}
