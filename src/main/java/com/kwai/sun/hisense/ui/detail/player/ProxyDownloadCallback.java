/*
 * Listens to cache download events for a HostSwitcher and writes the results back into it. The
 * first receipt seen is kept as proxyTask, downloaded bytes are added to the total, and the
 * current host is counted. On an error it may mark the current IP as bad, and it posts a
 * RetrySwitchTask so that the switcher moves to the next address.
 */
package com.kwai.sun.hisense.ui.detail.player;

import android.text.TextUtils;

import com.kwai.sun.hisense.ui.detail.model.ResolvedHost;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.CounterUtils;
import com.kwai.sun.hisense.util.util.ErrorClassifier;
import com.velbeno.utility.Log;
import com.velbeno.utility.utils.NetworkUtils;
import com.velbeno.video.proxy.CacheReceipt;
import com.velbeno.video.proxy.tools.EmptyProxyListener;

class ProxyDownloadCallback extends EmptyProxyListener {
  final HostSwitcher switcher;

  ProxyDownloadCallback(HostSwitcher proxyDownloadCallback) {
    this.switcher = proxyDownloadCallback;
  }

  @Override
  public void onProgress(long current, long total, CacheReceipt cacheReceipt) {
    super.onProgress(current, total, cacheReceipt);
    // Only the first receipt is kept; later receipts leave proxyTask unchanged.
    if (switcher.proxyTask == null) {
      switcher.proxyTask = cacheReceipt;
    }
  }

  @Override
  public void onCancel(CacheReceipt cacheReceipt) {
    switcher.bytesDownloaded += cacheReceipt.downloadedBytes;
    if (switcher.proxyTask == null) {
      switcher.proxyTask = cacheReceipt;
    }
  }

  @Override
  public void onCacheReady(CacheReceipt cacheReceipt) {
    if (switcher.proxyTask == null) {
      switcher.proxyTask = cacheReceipt;
    }
    switcher.bytesDownloaded += cacheReceipt.downloadedBytes;
    String cdnKey = switcher.currentHost();
    CounterUtils.increment(cdnKey);
    // Pushes this item's FeedInfo to feedSubject once its cache is ready.
    switcher.feedSubject.onNext(switcher.feedInfo);
  }

  @Override
  public void onCacheError(Throwable e, CacheReceipt cacheReceipt) {
    ResolvedHost model = switcher.currentModel();
    if (model != null) {
      Log.error(
          "HostSwitcher",
          "proxy download fail:host=" + model.host + ";url=" + model.ip,
          e);
    } else {
      Log.error(
          "HostSwitcher",
          "proxy download fail",
          e);
    }
    switcher.bytesDownloaded += cacheReceipt.downloadedBytes;
    if (switcher.proxyTask == null) {
      switcher.proxyTask = cacheReceipt;
    }
    // A null throwable still adds the bytes and stores the receipt, but it skips counting, IP
    // marking and the retry.
    if (e != null) {
      String causeMessage = e.getMessage();
      //transfer the ENOSPC error,may let the user known
      if (causeMessage != null && causeMessage.contains("ENOSPC")) {
        ErrorHandler.handleError(e, true);
      }
      String cdnKey = switcher.currentHost();
      CounterUtils.incrementWhenOnline(cdnKey);
      //save error dns record to ignore retry
      if (ErrorClassifier.isNetworkError(e)) {
        // This is null for the plain-URL entry, so only addresses derived from DNS records get
        // marked.
        String ip = switcher.currentIp();
        if (!TextUtils.isEmpty(ip)) {
          AppGlobals.getDnsResolver().markBadIp(ip);
        }
      }
      // A retry needs a known host and a network connection; when the device is offline, the
      // rotator stays where it is.
      if (!TextUtils.isEmpty(cdnKey) && NetworkUtils.isNetworkConnected(AppGlobals.getContext())) {
        switcher.mainHandler.post(new RetrySwitchTask(this));
      }
    }
  }
}
