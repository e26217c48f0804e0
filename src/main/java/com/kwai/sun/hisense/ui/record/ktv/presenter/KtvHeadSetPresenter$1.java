/*
 * Main-thread handler that turns a queued headset broadcast into a fresh reading: it recomputes
 * the presenter's headset state, passes it to the listener if one is set, and posts a
 * HeadSetChangeEvent on the default EventBus.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.kwai.sun.hisense.ui.record.event.HeadSetChangeEvent;

import org.greenrobot.eventbus.EventBus;

class KtvHeadSetPresenter$1 extends Handler {
    final KtvHeadSetPresenter presenter;

    KtvHeadSetPresenter$1(KtvHeadSetPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Assumes obj is the Intent queued by the receiver; any other message would fail this
        // cast.
        Log.w("dev@test", "onReceive action=" + ((Intent)msg.obj).getAction());
        // The intent is only logged, and the state is read from the device itself.
        this.presenter.headsetState = this.presenter.detectHeadsetState();
        if (this.presenter.listener != null)
            this.presenter.listener.onHeadsetStateChange(this.presenter.headsetState);
        EventBus.getDefault().post(new HeadSetChangeEvent(this.presenter.headsetState));
    }
}
