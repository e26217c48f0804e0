/*
 * Error step of the completion pipeline: it only logs the throwable under the presenter's tag, so
 * the bridge gets no onComplete.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.util.Log;

import io.reactivex.functions.Consumer;

class KtvMvRecordPresenter$2 implements Consumer<Throwable> {
    final KtvMvRecordPresenter presenter;

    KtvMvRecordPresenter$2(KtvMvRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w(this.presenter.tag, throwable);
    }
}
