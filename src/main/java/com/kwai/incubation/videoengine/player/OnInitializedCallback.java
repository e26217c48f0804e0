/*
 * Callback that receives an initialization status plus a code, session id and message.
 */
package com.kwai.incubation.videoengine.player;

public interface OnInitializedCallback {

  enum OnInitialStatus {
    CONNECT_SUCESS,
    CONNECT_FAILED,
    CLINET_CANCEL
  }

  void onInitialized(OnInitialStatus status, int connectCode, int sessionId, String msg);

}
