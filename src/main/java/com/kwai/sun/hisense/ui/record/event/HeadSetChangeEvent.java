/*
 * Carries a headset state reported by the headset broadcast receiver as a plain event object.
 */
package com.kwai.sun.hisense.ui.record.event;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;

public class HeadSetChangeEvent {
    public HeadsetBroadcastReceiver.HeadsetState headsetState;

    public HeadSetChangeEvent(HeadsetBroadcastReceiver.HeadsetState headsetState) {
        this.headsetState = headsetState;
    }
}
