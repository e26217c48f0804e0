/*
 * An event that reports whether the network is connected.
 */
package com.kwai.hisense.framework.model.event;

public class NetWorkEvent {

  public boolean isNetworkConnected = true;

  public NetWorkEvent(boolean isNetworkConnected) {
    this.isNetworkConnected = isNetworkConnected;
  }

}
