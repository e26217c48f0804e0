/*
 * Main-thread success step of the completion pipeline: it writes the recorded file path, start
 * position, duration, peak volume and headset state into the presenter's MusicInfo, then calls
 * onComplete on the bridge if the reference still yields one.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;

import io.reactivex.functions.Consumer;

class KtvMvRecordPresenter$1 implements Consumer<String> {
    final KtvMvRecordPresenter presenter;

    KtvMvRecordPresenter$1(KtvMvRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String audioPath) throws Exception {
        this.presenter.musicInfo.setRecordAudioPath(audioPath);
        this.presenter.musicInfo.setRecordAudioStart(this.presenter.lastSeekTs);
        // Last pause minus first start, e.g. a pause at 42000 and a start at 12000 give 30000.
        this.presenter.musicInfo.setRecordAudioDuration(this.presenter.lastRecordTs - this.presenter.lastSeekTs);
        this.presenter.musicInfo.setMaxVolume(this.presenter.maxAmplitude);
        if (this.presenter.isHeadsetChanged())
            this.presenter.musicInfo.setHeadsetState(HeadsetBroadcastReceiver.HeadsetState.OFF);
        else
            this.presenter.musicInfo.setHeadsetState(this.presenter.getHeadsetState());
        KtvBaseRecordPresenter.IKtvRecordBridge bridge = this.presenter.bridgeRef.get();
        if (bridge != null)
            bridge.onComplete();
    }
}
