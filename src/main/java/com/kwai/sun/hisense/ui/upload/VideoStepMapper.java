/*
 * Gates the gateway step of a VideoUploader chain on a Boolean: true fetches gateway info and
 * passes it through UploadPrecheck, and false emits a single false.
 */
package com.kwai.sun.hisense.ui.upload;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class VideoStepMapper implements Function {
    final VideoUploader uploader;

    VideoStepMapper(VideoUploader videoUploader) {
        this.uploader = videoUploader;
    }

    public ObservableSource<Boolean> fetchVideoGateway(Boolean aBoolean) throws Exception {
        Observable result;
        // FAILED reaches the listener only if one is registered; false with a null listener falls
        // to the else branch and yields false with no status call.
        if ((!aBoolean) && (this.uploader.listener != null)) {
            this.uploader.listener.onStatusChanged(NoteUploader.Status.FAILED, this.uploader.request);
            result = Observable.just(false);
        } else {
            result = aBoolean ? uploader.fetchGateway().flatMap(new UploadPrecheck(this)) : Observable.just(false);
        }
        return result;
    }

    @Override
    public Object apply(Object t) throws Exception {
        return fetchVideoGateway((Boolean) t);
    }
}
