/*
 * Prepares one feed item's video on the shared player and moves the player to each new address
 * that HostSwitcher emits. init builds the cache key, the HostSwitcher and a subscription from
 * hostSwitchSubject to onHostChanged, works out whether the item is cached, and then starts the
 * switcher. prepareState is 0 after release, 1 when prepare may run, and 2 once player.prepare has
 * been called. play prepares only at state 1, and prepare does work only while wantPlay is set.
 * PlayerConfigs.isSupported() decides the mode: when false, localPath is a proxy URL from the
 * global video proxy; when true, localPath is the address itself.
 */
package com.kwai.sun.hisense.ui.detail.player;

import android.text.TextUtils;

import com.kwai.cache.AwesomeCache;
import com.kwai.sun.hisense.ui.detail.model.ResolvedHost;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.DisposableUtil;
import com.kwai.sun.hisense.util.media.player.PlayerConfigs;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.FileUtils;
import com.velbeno.plugin.media.player.VideoPlayer;
import com.velbeno.utility.Log;
import com.velbeno.video.proxy.ProxyEventListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSession {
  private final static String TAG = VideoSession.class.getSimpleName()+"@dev@test";
  /**
   * Static map shared by all instances; removeSession takes the class lock when removing.
   */
  static Map<String, VideoSession> sessions = new HashMap<>();
  public VideoPlayer player;
  public HostSwitcher switcher;
  public boolean cached;
  public long cachedLength;
  public String localPath; //如果开了proxy，则是proxyPath;否则为cdn url
  String currentUrl;
  public String cacheKey;
  public String playUrl;
  String cdnHost;
  IMediaPlayer.OnPreparedListener preparedListener;
  private List<IMediaPlayer.OnInfoListener> infoListeners;
  private ProxyEventListener proxyCallback;
  private Disposable subscription;
  /**
   * The value 2 makes onHostChanged apply every model, even one whose address equals the player's
   * current data source.
   */
  private int switchState = 0;
 /**
   * host切换的监听事件
   */
  public PublishSubject<ResolvedHost> hostSwitchSubject = PublishSubject.create();
  public PublishSubject<FeedInfo> feedInfoSubject = PublishSubject.create();
  /**
   * Set to 1 at the start of prepare and after any prepare failure, to 2 once the player call is
   * made, and to 0 by release.
   */
  int prepareState = 0;
  private FeedInfo feedInfo;
  boolean wantPlay;

  /**
   * @param wantPlay false means preload
   */
  public VideoSession(FeedInfo feedInfo,boolean wantPlay,int switchState) {
    this.feedInfo = feedInfo;
    this.wantPlay = wantPlay;
    this.switchState = switchState;
    init();
  }

  public static synchronized VideoSession removeSession(String key) {
    return sessions.remove(key);
  }

  public VideoSession(FeedInfo feedInfo,int switchState){
    this(feedInfo,false,switchState);
  }

  private void init() {
    player = ProgressTracker.getInstance().getPlayer();
    cacheKey = FileUtils.getVideoCacheKey(feedInfo);
    switcher = new HostSwitcher(player, feedInfo, hostSwitchSubject,feedInfoSubject);
    // Requires a VideoInfo; a null one throws here, before the switcher is created.
    currentUrl = feedInfo.getVideoInfo().getUrl();
    playUrl = currentUrl;
    // This subscription must exist before switcher.start at the end of init, because a
    // PublishSubject does not replay earlier emissions to later subscribers.
    subscription = DisposableUtil.disposeThen(subscription, ignored -> hostSwitchSubject.subscribe(this::onHostChanged, Functions.b()));
    // Without player-side caching, localPath becomes the proxy URL and cached follows the proxy's
    // fully-cached check. With player-side caching, localPath stays empty until applyUrl sets it.
    if(TextUtils.isEmpty(localPath)){
      localPath = "";
      if(!PlayerConfigs.isSupported()) {
        localPath = AppGlobals.getVideoProxy().getProxyUrl(playUrl, cacheKey);
        if(AppGlobals.getVideoProxy().isFullyCached(cacheKey)){
          cached =  true;
        }
      }else{
        //add awsesomecahce
        cached = AwesomeCache.isFullyCached(cacheKey);
      }
    }
    switcher.start();
  }

  public void setPreparedListener(IMediaPlayer.OnPreparedListener preparedListener){
    Log.info(TAG,"setOnPrepareListener mPlayer="+(player != null ? (Object) Integer.valueOf(player.hashCode()) : "null"));
    this.preparedListener = preparedListener;
  }

  /**
   * The listener is cleared only when the same instance is passed, so a stale caller cannot remove
   * a newer listener.
   */
  public void removePreparedListener(IMediaPlayer.OnPreparedListener preparedListener){
    Log.info(TAG,"removeOnPrepareListener mPlayer="+(player != null ? (Object) Integer.valueOf(player.hashCode()) : "null"));
    if(preparedListener != null) {
      if(this.preparedListener == preparedListener){
        this.preparedListener = null;
      }
    }
  }

  public void addInfoListener(IMediaPlayer.OnInfoListener infoListener) {
    if(infoListeners == null){
      infoListeners = new ArrayList<>();
    }
    infoListeners.add(infoListener);
  }

  public void removeInfoListener(IMediaPlayer.OnInfoListener infoListener) {
    if(infoListeners != null){
      infoListeners.remove(infoListener);
    }
  }

  public void clearInfoListeners(){
    if(infoListeners != null){
      infoListeners.clear();
      infoListeners = null;
    }
  }

  /**
   * When isPlayDirection is true, or player-side caching is on, this calls play only if the shared
   * player is neither loading nor prepared. Otherwise a cached item calls onCacheReady, and an
   * uncached item registers a ProxyCallbackAdapter and preloads, at most once per non-null
   * proxyCallback.
   */
  public void start(boolean isPlayDirection){
    if(!PlayerConfigs.isSupported() && !isPlayDirection) {
      if (cached) {
        onCacheReady();
      } else {//未下载
        if(proxyCallback == null) {
          proxyCallback = new ProxyCallbackAdapter(this);
          AppGlobals.getVideoProxy().registerListener(proxyCallback,localPath);
          AppGlobals.getVideoProxy().preload(playUrl,cdnHost,cacheKey);
        }
      }
    }else{
      if(!player.isLoading() && !player.isPrepared()) {
        play();
      }
    }
  }

  final void onCacheReady() {
  }

  /**
   * wantPlay is set before the state check, so a play call that comes before prepare leaves the
   * request stored, and the later prepare call then goes ahead.
   */
  public void play(){
    wantPlay = true;
    if(prepareState == 1){//准备好了才播放
      updateLength();
      prepare();
    }
  }

  /**
   * A fully cached item takes its size from the file at localPath; any other item uses the proxy's
   * cached byte count for cacheKey.
   */
  private void updateLength() {
    if(cached){
      cachedLength = new File(localPath).length();
    }else {
      cachedLength = AppGlobals.getVideoProxy().getCachedSize(cacheKey);
    }
  }

  /**
   * Setting state 1 first means a call made while wantPlay is false only marks the session ready
   * for play.
   */
  public void prepare(){
    prepareState = 1;
    if(wantPlay) {
      Log.debug(TAG, "call prepare");
      prepareState = 2;
      try {
        // Throwing here lands in the catch below, which logs the error, resets the state to 1 and
        // passes the error to ErrorHandler.
        if (player.isPrepared() || player.isLoading()) {
          throw new IllegalStateException("Player just can be called on idle state");
        }
        // Set on the shared player at each prepare. It forwards every info event to each non-null
        // entry in this session's list and returns false.
        player.setInfoListener((iMediaPlayer, what, extra) -> {
          //若在加载状态，显示loading动画
          if(infoListeners != null){
            int size = infoListeners.size();
            for (int k = 0; k < size; k++) {
              IMediaPlayer.OnInfoListener onInfoListener = infoListeners.get(k);
              if (onInfoListener != null) {
                onInfoListener.onInfo(iMediaPlayer, what, extra);
              }
            }
          }
          return false;
        });
        // The switcher's cache callback is registered before the player starts preparing this
        // address.
        switcher.startProxy(localPath,playUrl);
        player.prepare(localPath, cdnHost, cacheKey,
        iMediaPlayer -> {
          if(preparedListener != null){
            preparedListener.onPrepared(iMediaPlayer);
          }
        }, (iMediaPlayer, what, extra) -> {
          // A prepare error sets the state back to 1, so a later play can prepare again.
          prepareState = 1;
          Log.debug(TAG,"prepare_error，what："+what+"；arg："+extra);
          return false;
        }, false);
        setCodec();
      } catch (Throwable e) {
        Log.error(TAG, "call prepare fail:", e);
        prepareState = 1;
        e.printStackTrace();
        ErrorHandler.handleError(e, false);
      }
    }
  }

  public void release(){
    // Completing both subjects ends the host subscription, so later HostSwitcher emissions no
    // longer reach onHostChanged.
    hostSwitchSubject.onComplete();
    feedInfoSubject.onComplete();
    clearInfoListeners();
    this.preparedListener = null;
    releaseCache();
    switcher.release();
    wantPlay = false;
    prepareState = 0;
    if(proxyCallback != null) {
      AppGlobals.getVideoProxy().unregisterListener(proxyCallback);
    }
  }

  public void onHostChanged(ResolvedHost model) {
    // When the player already has a data source, its surface and resources are dropped and the
    // retry count is updated with false before the new address is applied. A player with no data
    // source is updated with true instead.
    if (model != null && (switchState == 2 || !TextUtils.equals(model.ip, player.getDataSource()))) {
      if(!TextUtils.isEmpty(player.getDataSource())){
          Log.debug(TAG,"on host switch");
          player.setSurface(null);
          if(!PlayerConfigs.isSupported()) {
            releaseCache();
          }
          player.releaseResources();
          player.updateRetryCount(false);
          applyUrl(model);
      }else{//没有播放过
        player.updateRetryCount(true);
        applyUrl(model);
      }
    }
  }

  private void applyUrl(ResolvedHost model){
    // cdnHost is the DNS record's host for entries built from a record and null for the plain-URL
    // entry, while playUrl takes the entry's full address text.
    String host = model.dnsRecord == null ? null : model.dnsRecord.host;
    playUrl = model.ip;
    cdnHost = host;
    if(PlayerConfigs.isSupported()){
      localPath = model.ip;
    }else {
      localPath = AppGlobals.getVideoProxy().getProxyUrl(playUrl, cacheKey);
    }
    prepare();
  }

  private void releaseCache() {
    // An empty localPath, as in player-side mode before applyUrl runs, skips the release.
    if(!TextUtils.isEmpty(localPath)) {
      AppGlobals.getVideoProxy().releaseCache(localPath);
    }
  }

  /**
   * Runs after each player.prepare call that does not throw. A JSONException is logged and
   * ignored, and the codec config is then not set.
   */
  private void setCodec() {
    String codecName = "libqy265dec";
    Log.verbose(TAG, new StringBuilder().append("Setting hevc_codec_name").append(codecName).toString());
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("hevc_codec_name", codecName);
      player.setConfigJson(jsonObject.toString());
    } catch (JSONException jsonException) {
      Log.warn(TAG, "Ignore JSON exception", jsonException);
    }
  }
}
