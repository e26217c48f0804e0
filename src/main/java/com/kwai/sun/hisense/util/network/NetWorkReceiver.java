/*
 * Listens for the platform connectivity-change broadcast and republishes each one on the default
 * EventBus as a NetWorkEvent. The event carries true when NetworkUtil reports a usable network and
 * false otherwise, and a log line is written either way. Call register with a Context before any
 * broadcast can arrive, and call unregister on that same Context to stop.
 */
package com.kwai.sun.hisense.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging2.Logger2;

import com.kwai.hisense.framework.model.event.NetWorkEvent;
import com.kwai.robust.PatchProxy;

import app.util8.NetworkUtils2;

import org.greenrobot.eventbus.EventBus;

import xy.NetworkUtil;

public class NetWorkReceiver extends BroadcastReceiver {


  public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

  public void register(Context context) {
    // When PatchProxy reports the call as handled, the method returns at once and skips its own
    // body; every method here opens with the same guard.
    if (PatchProxy.applyVoidOneRefs(context, this, NetWorkReceiver.class, "2")) {
      return;
    }
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(CONNECTIVITY_ACTION);
    // Only CONNECTIVITY_ACTION is added to the filter, so onReceive sees no other action from this
    // registration.
    context.registerReceiver(this, intentFilter);
  }

  public void unregister(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, NetWorkReceiver.class, "3")) {
      return;
    }
    // The platform throws IllegalArgumentException if this receiver was never registered on the
    // given Context.
    context.unregisterReceiver(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (PatchProxy.applyVoidTwoRefs(context, intent, this, NetWorkReceiver.class, "1")) {
      return;
    }

    String action = intent.getAction();
    //网络接收的广播
    if (CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
      if (!NetworkUtil.isNetworkAvailable(context)) {
        Logger2.ImLogger.log("NetWork", "NetWorkReceiver <--- network disconnected --->");
        EventBus.getDefault().post(new NetWorkEvent(false));
      } else {
        EventBus.getDefault().post(new NetWorkEvent(true));
        Logger2.ImLogger
            .log("NetWork", "NetWorkReceiver <--- network connected --->" + NetworkUtils2
                .getNetworkType());
      }
    }
  }
}
