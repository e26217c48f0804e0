/*
 * MediaCallback that holds a HostSwitcher; startProxy creates it when PlayerConfigs.isSupported()
 * is true.
 */
package com.kwai.sun.hisense.ui.detail.player;

import com.kwai.sun.hisense.util.media.callback.MediaCallback;

final class FirstProxyCallback implements MediaCallback {
  private final HostSwitcher switcher;

  FirstProxyCallback(HostSwitcher proxyDownloadCallback) {
    this.switcher = proxyDownloadCallback;
  }

}
