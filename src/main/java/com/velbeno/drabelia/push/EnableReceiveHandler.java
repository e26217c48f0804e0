/*
 * A main-thread handler: message 0, which a pause posts with a delay and a resume removes, turns
 * background notifications back on.
 */
package com.velbeno.drabelia.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EnableReceiveHandler extends Handler {

  final KwaiPushManager manager;

  EnableReceiveHandler(KwaiPushManager manager, Looper mainLooper) {
    super(mainLooper);
    this.manager = manager;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        manager.enableBackgroundNotify(true);
        break;
    }
  }
}
