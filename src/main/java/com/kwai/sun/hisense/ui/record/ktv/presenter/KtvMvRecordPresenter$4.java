/*
 * Runnable started on a new thread when a source is reported unavailable, holding the media type
 * it was created for.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

class KtvMvRecordPresenter$4 implements Runnable {
    final KtvMvRecordPresenter presenter;
    final int mediaType;

    KtvMvRecordPresenter$4(KtvMvRecordPresenter presenter, int i) {
        this.presenter = presenter;
        this.mediaType = i;
    }

    @Override
    public void run() {
        switch (this.mediaType) {
            default:
                return;
        }
    }
}
