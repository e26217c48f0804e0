/*
 * Callback that receives each newly detected headset state, delivered from the main-thread
 * handler.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;

public interface KtvHeadSetPresenter$HeadsetStateChangeListener {
    public void onHeadsetStateChange(HeadsetBroadcastReceiver.HeadsetState headsetState);
}
