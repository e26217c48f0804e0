/*
 * Builds an ordered list of candidate addresses for one video and steps through it when cache
 * downloads fail. start expands the video URL into one ResolvedHost per DNS record, with the host
 * replaced by that record's IP, followed by the unchanged URL, and emits the first entry through
 * urlSubject. switchHost advances one position and emits again only if the address text changed.
 * startProxy registers a ProxyDownloadCallback with either the player or the global video proxy,
 * depending on PlayerConfigs.isSupported(). That callback writes bytesDownloaded and proxyTask
 * back into this object and posts retries, and release undoes the registration and drops any
 * queued retries.
 */
package com.kwai.sun.hisense.ui.detail.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.ui.detail.model.ResolvedHost;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.media.callback.MediaCallback;
import com.kwai.sun.hisense.util.media.player.PlayerConfigs;
import com.velbeno.httpdns.DnsRecord;
import com.velbeno.plugin.media.player.VideoPlayer;
import com.velbeno.utility.CircularList;
import com.velbeno.utility.utils.NetworkUtils;
import com.velbeno.video.proxy.CacheReceipt;
import com.velbeno.video.proxy.tools.EmptyProxyListener;

import debug.log.Logger;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 在缓存下载出错时按顺序切换 CDN 地址
 */
public class HostSwitcher {
  /**
   * ProxyDownloadCallback posts retries here so that switchHost runs on the main thread; release
   * removes any retry still queued.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());
  final FeedInfo feedInfo;
  PublishSubject<ResolvedHost> urlSubject;
  PublishSubject<FeedInfo> feedSubject;
  CacheReceipt proxyTask;
  /**
   * Stays null until start finds a video URL, and every accessor below checks for that null.
   */
  private CircularList<ResolvedHost> urlRotator;
  /**
   * Sum of downloadedBytes from cancel, ready and error receipts since the last release.
   */
  long bytesDownloaded;
  private EmptyProxyListener proxyCallback;
  VideoPlayer player;
  private HostSwitchListener listener;

  public HostSwitcher(VideoPlayer player, FeedInfo feedInfo, PublishSubject<ResolvedHost> subject, PublishSubject<FeedInfo> feedSubject) {
    this.urlSubject = subject;
    this.feedSubject = feedSubject;
    this.feedInfo = feedInfo;
    this.player = player;
  }

  public void start() {
    buildUrlList();
  }

  public void release() {
    mainHandler.removeCallbacksAndMessages(null);
    if(proxyCallback != null){
      if(PlayerConfigs.isSupported()){
        player.unregisterProxyListener(proxyCallback);
      }else {
        AppGlobals.getVideoProxy().unregisterListener(proxyCallback);
      }
      proxyCallback = null;
    }
    bytesDownloaded = 0L;
  }

  /**
   * If any link to the video URL is null, no list is built and urlRotator stays null. In that case
   * hasNoMoreUrls returns false and switchHost does nothing.
   */
  private void buildUrlList() {
    if (feedInfo == null || feedInfo.getVideoInfo() == null
        || feedInfo.getVideoInfo().getVideoUrl() == null) {
      return;
    }
    List<CDNUrl> cdnUrls = new ArrayList<>();
    cdnUrls.add(feedInfo.getVideoInfo().getVideoUrl());
    List<ResolvedHost> models = new ArrayList<>();
    for (CDNUrl cdnUrl : cdnUrls) {
      String url = cdnUrl.getUrl();
      String host = NetworkUtils.getHost(url);
      // Example: a host that resolves to two records gives three entries, namely the URL with the
      // first IP, the URL with the second IP, and then the unchanged URL as the last fallback.
      for (DnsRecord record : AppGlobals.getDnsResolver().resolve(host)) {
        String ip = url.replace(host, record.ip);
        models.add(new ResolvedHost(host, ip, record, cdnUrl.isFreeTrafficCdn()));
      }
      models.add(new ResolvedHost(host, url, null, cdnUrl.isFreeTrafficCdn()));
    }
    urlRotator = new CircularList<>();
    urlRotator.addAll(models);
    // Right after addAll, current() is the first entry; when it gives null, nothing is logged or
    // emitted.
    ResolvedHost model = urlRotator.current();
    if (model != null) {
      Logger.log("[cdn_error][initUrlSwitcher] first try Url:%s", model.ip);
      urlSubject.onNext(model);
    }
  }

  /**
   * Unregisters the previous proxyCallback on the same side before registering a new one. The side
   * follows PlayerConfigs.isSupported(), which matches the branch used in release.
   */
  protected void startProxy(String localPath, String url) {
    if(PlayerConfigs.isSupported()) {//if use aweseomecache,however regist proxylistener
      if(proxyCallback!= null){
        player.unregisterProxyListener(proxyCallback);
      }
      proxyCallback = createProxyTask(url, true ,new FirstProxyCallback(this));
      player.registerProxyListener(proxyCallback);
      player.registerProxyListener(proxyCallback);
    }else{
      if(proxyCallback != null){
        AppGlobals.getVideoProxy().unregisterListener(proxyCallback);
      }
      proxyCallback = createProxyTask(url, true, new FailoverProxyCallback(this));
      AppGlobals.getVideoProxy().registerListener(proxyCallback,localPath);
    }
  }

  public EmptyProxyListener createProxyTask(String url,boolean isDirectPlayOffline,MediaCallback<Long> callback) {
    return new ProxyDownloadCallback(this);
  }

  /**
   * Returns true only when the index is on the last entry, and false when there is no list. With
   * three entries, indexes 0 and 1 give false and index 2 gives true.
   */
  public boolean hasNoMoreUrls() {
    return urlRotator != null && (urlRotator.getIndex() == urlRotator.size() - 1);
  }

  /**
   * At the last entry the index does not move, so current() returns the same model and the address
   * texts match. Nothing is emitted in that case, although the listener is still called.
   */
  void switchHost() {
    if(urlRotator != null) {
      String lastIpStr = currentModel().ip;
      if (!hasNoMoreUrls()) {//防越界判断
        urlRotator.next();
      }
      ResolvedHost model = urlRotator.current();
      if (listener != null) {
        listener.onHostSwitch();
      }
      boolean isValid = !TextUtils.equals(lastIpStr, model.ip);
      if (isValid) {
        Logger.log("[cdn_error][switchHost] switched to next url:%s", model.ip);
        urlSubject.onNext(model);
      } else {
        Logger.log("[cdn_error][switchHost] not switch <<<<< ");
      }
    }
  }


  public ResolvedHost currentModel() {
    return urlRotator != null ? urlRotator.current() : null;
  }

  String currentHost() {
    return urlRotator != null ? urlRotator.current().host : null;
  }

  /**
   * Returns null for the plain-URL fallback entry, because that entry has no DnsRecord;
   * ProxyDownloadCallback relies on this to skip marking an IP as bad.
   */
  String currentIp() {
    if (urlRotator == null || urlRotator.current().dnsRecord == null) {
      return null;
    } else {
      return urlRotator.current().dnsRecord.ip;
    }
  }

}
