/*
 * Continues an RxJava upload chain after a boolean step: true switches to uploading the cover with
 * the request's coverToken, and false ends the chain with false.
 */
package com.kwai.sun.hisense.ui.upload;

class CoverResultFunction implements io.reactivex.functions.Function<Boolean, io.reactivex.ObservableSource<Boolean>> {
    final VideoUploader owner;

    CoverResultFunction(VideoUploader uploader) {
        this.owner = uploader;
    }

    public io.reactivex.ObservableSource<Boolean> continueIfSuccess(Boolean result) throws Exception {
        io.reactivex.Observable<Boolean> q;
        // A false result is reported to the listener as FAILED before the chain ends; with no
        // listener it ends without a report.
        if (!result && this.owner.listener != null) {
            this.owner.listener.onStatusChanged(NoteUploader.Status.FAILED, this.owner.request);
            q = io.reactivex.Observable.just(false);
        } else if (result) {
            q = this.owner.uploadCoverImage(this.owner.request.coverToken);
        } else {
            q = io.reactivex.Observable.just(false);
        }

        return q;
    }

    @Override
    public io.reactivex.ObservableSource<Boolean> apply(Boolean result) throws Exception {
        return this.continueIfSuccess(result);
    }
}
