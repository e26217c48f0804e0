/*
 * Maps an UploadResponse to true after storing the key of its first output in request.outputKey,
 * or to false when the response is null or lists no outputs, leaving outputKey unchanged.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.upload.model.UploadResponse;
import com.kwai.sun.hisense.util.GeneralUtil;

class OutputKeyMapper implements io.reactivex.functions.Function<UploadResponse, io.reactivex.Observable<Boolean>> {
    final VideoUploader uploader;

    OutputKeyMapper(VideoUploader uploader) {
        this.uploader = uploader;
    }

    public io.reactivex.Observable<Boolean> extractOutputKey(UploadResponse uploadResponse) throws Exception {
        io.reactivex.Observable<Boolean> q;
        if (uploadResponse != null && !GeneralUtil.isListEmpty(uploadResponse.getOutputs())) {
            // Only the first output's key is kept; any others are ignored.
            this.uploader.request.outputKey = uploadResponse.getOutputs().get(0).getKey();
            q = io.reactivex.Observable.just(true);
        } else {
            q = io.reactivex.Observable.just(false);
        }

        return q;
    }

    @Override
    public io.reactivex.Observable<Boolean> apply(UploadResponse response) throws Exception {
        return this.extractOutputKey(response);
    }

}
