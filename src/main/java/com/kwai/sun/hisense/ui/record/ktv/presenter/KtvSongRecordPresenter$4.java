/*
 * Runnable started on its own thread for a source that was reported unavailable, keeping that
 * source's media type.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

class KtvSongRecordPresenter$4 implements Runnable {
    final KtvSongRecordPresenter presenter;
    final int mediaType;

    KtvSongRecordPresenter$4(KtvSongRecordPresenter presenter, int i) {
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
