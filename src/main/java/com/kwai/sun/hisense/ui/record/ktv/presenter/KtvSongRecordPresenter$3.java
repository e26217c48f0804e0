/*
 * Runs on an I/O thread as the completion pipeline's source, emitting the absolute path of the
 * presenter's record file once before completing.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

class KtvSongRecordPresenter$3 implements ObservableOnSubscribe<String> {
    final KtvSongRecordPresenter presenter;

    KtvSongRecordPresenter$3(KtvSongRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        File audioFile = this.presenter.getRecordFile();
        // An empty string stands for no file, while the synchronous getter uses null.
        String audioPath = audioFile != null ? audioFile.getAbsolutePath() : "";
        if (!emitter.isDisposed()) {
            emitter.onNext(audioPath);
            emitter.onComplete();
        }
    }
}
