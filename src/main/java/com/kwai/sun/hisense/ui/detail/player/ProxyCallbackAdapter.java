/*
 * Proxy listener that VideoSession.start registers for uncached preloads. A completed cache calls
 * the session's onCacheReady, while start and error events are ignored.
 */
package com.kwai.sun.hisense.ui.detail.player;

import com.velbeno.video.proxy.CacheReceipt;
import com.velbeno.video.proxy.tools.EmptyProxyListener;

class ProxyCallbackAdapter extends EmptyProxyListener{
  final VideoSession session;
  ProxyCallbackAdapter(VideoSession session){
    this.session = session;
  }
  @Override
  public void onCompleted(CacheReceipt receipt) {
    session.onCacheReady();
  }

  @Override
  public void onStart(CacheReceipt receipt) {

  }

  @Override
  public void onError(Throwable throwable, CacheReceipt receipt) {

  }
}
