/*
 * MediaCallback that holds a HostSwitcher; startProxy creates it on the global video proxy path.
 */
package com.kwai.sun.hisense.ui.detail.player;

import com.kwai.sun.hisense.util.media.callback.MediaCallback;

final class FailoverProxyCallback implements MediaCallback {
  private final HostSwitcher switcher;

  FailoverProxyCallback(HostSwitcher proxyDownloadCallback) {
    this.switcher = proxyDownloadCallback;
  }

}
