/*
 * Sends link-connection statistics by watching the connection's state changes; only
 * onLinkEventConnectStateChanged has a body, and every other callback is empty. Two static flags,
 * shared by every instance in the process, decide which report goes out. The first transition out
 * of connecting gives a first-connect success or failure report. A later connecting-to-connected
 * transition gives a reconnect report only while isConnected is false.
 */
package com.kwai.imsdk.statistics;

import com.kwai.chat.kwailink.client.KwaiLinkClient;
import com.kwai.chat.kwailink.client.LinkEventListener;
import com.kwai.robust.PatchProxy;
import log.LogUtils2;
import app.util.ImStatUtils;

/**
 * 监听kwai-link的连接状态变化回调，进行连接相关埋点上报
 */
public class StatisticsLinkEventListener implements LinkEventListener {

  /**
   * Set by whichever outcome ends the first connecting attempt, success or failure, so the
   * first-connect reports fire at most once.
   */
  public static boolean isFirstConnected = false;
  public static boolean isConnected = false;
  /**
   * Captured when the listener is constructed; both success reports receive it as their start
   * time.
   */
  public final long mStartTime = ImStatUtils.getElapsedRealtime();

  @Override
  public void onLinkEventLogoff() {

  }

  @Override
  public void onLinkEventConnectStateChanged(int oldState, int newState) {
    // If the PatchProxy hook says it handled the call, the method returns and none of the logic
    // below runs.
    if (PatchProxy.isSupport(StatisticsLinkEventListener.class)
        && PatchProxy.applyVoidTwoRefs(oldState, newState, this, StatisticsLinkEventListener.class, "1")) {
      return;
    }
    // Makes the flag test and flag update one step for calls on this listener.
    synchronized (this) {
      LogUtils2.debug("StatisticsLinkEventListener#onLinkEventConnectStateChanged,"
          +" oldState=" + oldState + ", newState=" + newState);
      // Only transitions that start in a connecting state count; all other old states are ignored.
      if (KwaiLinkClient.isKwaiLinkConnecting(oldState)) {
        if (KwaiLinkClient.isKwaiLinkConnected(newState)) { // 尝试连接状态更新为连接状态
          if (!isFirstConnected) { // 首次连接
            StatisticsManager.getDefaultInstance().reportFirstConnectSuccess(mStartTime);
            isFirstConnected = true;
            isConnected = true;
          } else if (!isConnected) {// 非首次连接
            StatisticsManager.getDefaultInstance().reportLinkConnected(mStartTime);
            isConnected = true;
          }
        } else if (KwaiLinkClient.isKwaiLinkDisconnected(newState)) { //尝试连接状态更新为断开连接状态
          // A first failure sets only isFirstConnected. isConnected stays false, so the next
          // successful connect goes to reportLinkConnected.
          if (!isFirstConnected) { // 首次连接失败
            StatisticsManager.getDefaultInstance().reportFirstConnectFailure();
            isFirstConnected = true;
          }
        }
      }
    }
  }

  @Override
  public void onLinkEventRelogin(int reloginReason, String extra) {

  }

  @Override
  public void onLinkEventIgnoreActionDueToLogoff() {

  }

  @Override
  public void onLinkEventAppIdUpdated(int newAppId) {

  }

  @Override
  public void onLinkEventInvalidPacket() {

  }

  @Override
  public void onLinkEventGetServiceToken() {

  }

  @Override
  public void onLinkEventInvalidServiceToken() {

  }
}
