/*
 * Logs pipeline errors under a fixed tag; no bridge callback follows a failure.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.util.Log;

import io.reactivex.functions.Consumer;

class KtvSongRecordPresenter$2 implements Consumer<Throwable> {
    final KtvSongRecordPresenter presenter;

    KtvSongRecordPresenter$2(KtvSongRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w("KtvSongRecordPresenter", throwable);
    }
}
