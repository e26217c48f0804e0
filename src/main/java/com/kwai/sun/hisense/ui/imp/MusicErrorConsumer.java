/*
 * Error branch of the music export stream: on any failure it only dismisses the view's progress,
 * and does nothing when the view is gone.
 */
package com.kwai.sun.hisense.ui.imp;

import io.reactivex.functions.Consumer;

class MusicErrorConsumer implements Consumer<Throwable> {
    final ImportMusicPresenter presenter;

    MusicErrorConsumer(ImportMusicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * The throwable is not reported anywhere; it is only the trigger for closing progress.
     */
    public void onError(Throwable e) throws Exception {
        if (this.presenter.view != null) {
            this.presenter.view.dismissProgress();
        }

    }

    @Override
    public void accept(Throwable e) throws Exception {
        this.onError(e);
    }
}
