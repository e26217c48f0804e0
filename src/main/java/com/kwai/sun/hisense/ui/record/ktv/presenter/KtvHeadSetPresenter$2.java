/*
 * Debounces headset and Bluetooth broadcasts: each arrival drops whatever is pending on the
 * presenter's handler and queues one message carrying the intent, due one second later.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class KtvHeadSetPresenter$2 extends BroadcastReceiver {
    final KtvHeadSetPresenter presenter;

    KtvHeadSetPresenter$2(KtvHeadSetPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With three broadcasts 300 ms apart, only the last one's message survives, so detection
        // runs once, one second after it.
        this.presenter.handler.removeCallbacksAndMessages(null);// just keep one message
        Message msg = Message.obtain();
        msg.what = this.presenter.messageWhat;
        msg.obj = intent;
        this.presenter.handler.sendMessageDelayed(msg, 1000);
    }
}
