/*
 * Gates the cover step of a VideoUploader chain on the previous step's Boolean: true starts
 * requestCoverUpload with the shared request's coverKey, and false ends in a single false.
 */
package com.kwai.sun.hisense.ui.upload;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class CoverStepMapper implements Function {
    final VideoUploader uploader;

    CoverStepMapper(VideoUploader videoUploader) {
        this.uploader = videoUploader;
    }

    public ObservableSource<Boolean> uploadVideoAfterCover(Boolean aBoolean) throws Exception {
        Observable observable;
        // A false result notifies the listener with FAILED only when one is set; with no listener,
        // false still reaches the else branch and emits false without a status call.
        if ((!aBoolean) && (this.uploader.listener != null)) {
            this.uploader.listener.onStatusChanged(NoteUploader.Status.FAILED, this.uploader.request);
            observable = Observable.just(false);
        } else {
            observable = aBoolean ? this.uploader.requestCoverUpload(this.uploader.request.coverKey) : Observable.just(false);

        }

        return observable;
    }

    @Override
    public Object apply(Object t) throws Exception {
        return uploadVideoAfterCover((Boolean) t);
    }
}
