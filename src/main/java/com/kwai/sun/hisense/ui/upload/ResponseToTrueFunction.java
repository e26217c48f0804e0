/*
 * Maps any upload response to q.just(true), so every response that arrives counts as true and its
 * tokens and item id go unread.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.ui.upload.model.UploadResponse;

import io.reactivex.functions.Function;
import io.reactivex.q;

class ResponseToTrueFunction implements Function<UploadResponse, q<Boolean>> {
    final VideoUploader owner;

    ResponseToTrueFunction(VideoUploader note) {
        owner = note;
    }

    public q<Boolean> apply(UploadResponse uploadResponse) throws Exception {
        return q.just(true);
    }
}
