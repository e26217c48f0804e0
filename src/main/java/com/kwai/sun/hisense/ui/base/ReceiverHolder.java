/*
 * Creates a screen receiver and runs HeadsetBroadcastReceiver.init once per holder; isScreenOn
 * reports the screen receiver's state.
 */
package com.kwai.sun.hisense.ui.base;

import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.sun.hisense.receiver.ScreenBroadcastReceiver;

public class ReceiverHolder {
  public ScreenBroadcastReceiver screenReceiver = new ScreenBroadcastReceiver();
  
  public ReceiverHolder() {
    HeadsetBroadcastReceiver.init();
  }
  
  public boolean isScreenOn() {
    return screenReceiver.isScreenOn();
  }
}
