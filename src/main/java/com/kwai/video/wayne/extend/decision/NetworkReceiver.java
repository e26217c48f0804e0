/*
 * Listens for connectivity broadcasts and forces a CDN config refresh when the active network type
 * changes while connected. Each call to registerNetworkReceiver creates a new instance, registers
 * it, and stores it in sInstance. The constructor seeds the last type with the current one, so a
 * broadcast for an unchanged network triggers no fetch.
 */
package com.kwai.video.wayne.extend.decision;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.NetworkUtils;

public class NetworkReceiver extends BroadcastReceiver {
  public static final String TAG = "KSVodStrategyFetcher";
  public String mLastNetworkType;

  public static NetworkReceiver sInstance;
  public NetworkReceiver(Context context) {
    this.mLastNetworkType = NetworkUtils.getActiveNetworkTypeName(context);
  }

  public static void registerNetworkReceiver(Context context) {
    if (context == null) {
      return;
    }

    DebugLog.d(TAG, "registerNetworkReceiver start");
    sInstance = new NetworkReceiver(context);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    context.registerReceiver(sInstance, filter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String currentNetworkType = NetworkUtils.getActiveNetworkTypeName(context);
    DebugLog.d(TAG, "mLastNetworkType = " + mLastNetworkType
        + " , currentNetworkType = " + currentNetworkType);

    // A fetch needs both a different type name and a live connection. A change seen while
    // disconnected fetches nothing.
    if (!TextUtils.equals(mLastNetworkType, currentNetworkType)
        && NetworkUtils.isNetworkConnected(context)) {
      DebugLog.d(TAG, "on NetworkConnected cur network = " + currentNetworkType);

      //network is changed , update CDN config
      CDNDispatcherManager.getInstance().fetchCDNConfig(true);
    } else {
      DebugLog.d(TAG, "last network = " + mLastNetworkType + " , cur network = " + currentNetworkType);
    }

    // Recorded even when no fetch happens, so the next broadcast compares against the latest type.
    mLastNetworkType = currentNetworkType;
  }
}
