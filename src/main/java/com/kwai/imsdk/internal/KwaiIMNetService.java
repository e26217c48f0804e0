/*
 * Measures network round-trip time on a timer and pushes each result to the registered ping
 * handlers. A single lazily created instance registers itself on the default EventBus, so logoff,
 * foreground changes and client-config loading drive it. Adding the first handler, or coming to
 * the foreground with handlers present, starts the timer; removing the last handler or going to
 * the background stops it; logoff stops it and drops all handlers. Each tick pings the configured
 * domain, stores the result in mLastRTT and passes it to every handler.
 */
package com.kwai.imsdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.utils.NetworkUtils;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.event.ClientConfigInitEvent;
import com.kwai.imsdk.internal.event.IMSDKLogoffEvent;
import com.kwai.imsdk.internal.event.OnForegroundEvent;
import log.LogUtils2;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 负责探测网络延时服务的类
 */
public class KwaiIMNetService {
  public static final String TAG = "KwaiIMNetService";
  public static final String DEFAULT_DOMAIN = "kuaishou.com";

  /**
   * Copy-on-write set, so the timer thread can iterate over the handlers while other threads add
   * or remove them; a handler added twice is held only once.
   */
  public Set<KwaiIMPingHandler> mHandlers = new CopyOnWriteArraySet<>();
  /**
   * The scheduled ping task that is currently live; start replaces it and stop disposes it.
   */
  public Disposable mDisposable;
  public long mLastRTT = -1L;
  /**
   * Seconds between pings; init overwrites it from the client config whenever that config has a
   * network-quality section.
   */
  public int mDetectInterval = 3;

  public static KwaiIMNetService getInstance() {
    Object result = PatchProxy.apply(null, null, KwaiIMNetService.class, "1");
    if (result != PatchProxyResult.class) {
      return (KwaiIMNetService) result;
    }
    // The holder class loads on first access, so the instance and its EventBus registration are
    // created on the first getInstance call.
    return KwaiIMNetService.LazyHolder.INSTANCE;
  }

  public static class LazyHolder {
    public static final KwaiIMNetService INSTANCE = new KwaiIMNetService();
  }

  private KwaiIMNetService() {
    // The isRegistered check keeps the instance from registering twice with the default EventBus.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    init();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(IMSDKLogoffEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, KwaiIMNetService.class, "10")) {
      return;
    }
    this.stop();
    this.mHandlers.clear();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(OnForegroundEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, KwaiIMNetService.class, "11")) {
      return;
    }
    if (event.foreground) {
      // Resumes only when someone is listening, so coming to the foreground with no handlers
      // leaves the timer off.
      if (!this.mHandlers.isEmpty())
        this.start();
    } else {
      this.stop();
    }
  }

  public final void init() {
    if (PatchProxy.applyVoid(null, this, KwaiIMNetService.class, "4")) {
      return;
    }
    // Without a client config or its network quality section, the current interval is kept (3
    // seconds by default).
    if (MessageSDKClient.getInstance().getClientConfig() != null
        && MessageSDKClient.getInstance().getClientConfig().networkQualityDetectionConfig != null) {
      mDetectInterval = MessageSDKClient.getInstance().getClientConfig().networkQualityDetectionConfig.detectionIntervalSec;
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(ClientConfigInitEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, KwaiIMNetService.class, "9")) {
      return;
    }
    init();
  }

  public void registerPingHandler(@NonNull KwaiIMPingHandler handler) {
    if (PatchProxy.applyVoidOneRefs(handler, this, KwaiIMNetService.class, "2")) {
      return;
    }
    if (handler == null) {
      LogUtils2.errorTaggedThrowable(TAG, "", new IllegalArgumentException("KwaiIMPingHandler"));
      return;
    }
    // Only the change from no handlers to one starts the timer; later registrations join the timer
    // that is already running.
    if (this.mHandlers.isEmpty()) {
      this.start();
    }
    mHandlers.add(handler);
  }

  public void unregisterPingHandler(@NonNull KwaiIMPingHandler handler) {
    if (PatchProxy.applyVoidOneRefs(handler, this, KwaiIMNetService.class, "3")) {
      return;
    }
    if (handler == null) {
      LogUtils2.errorTaggedThrowable(TAG, "", new IllegalArgumentException("KwaiIMPingHandler"));
      return;
    }
    this.mHandlers.remove(handler);
    if (this.mHandlers.isEmpty()) {
      this.stop();
    }
  }

  public final void start() {
    if (PatchProxy.applyVoid(null, this, KwaiIMNetService.class, "5")) {
      return;
    }
    // Disposing any earlier task first keeps at most one timer running, and calling init again
    // re-reads the interval, so a changed config takes effect on each restart.
    this.stop();
    init();
    // The first run is immediate (delay 0), then one run every mDetectInterval seconds; with the
    // default of 3, pings happen at 0, 3, 6 seconds and so on until stop.
    this.mDisposable = KwaiSchedulers.NETWORKING.schedulePeriodicallyDirect(
            new Runnable() {
              @Override
              public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                  return;
                }
                final long rtt = KwaiIMNetService.this.ping();
                for (KwaiIMPingHandler h : KwaiIMNetService.this.mHandlers) {
                  // The long RTT widens to the double that onPingChanged takes.
                  h.onPingChanged(rtt);
                }
              }
            },
            0, mDetectInterval, TimeUnit.SECONDS);
  }

  public final void stop() {
    if (PatchProxy.applyVoid(null, this, KwaiIMNetService.class, "6")) {
      return;
    }
    // Calling stop when no task exists, or when the task is already disposed, does nothing.
    if (this.mDisposable != null && !this.mDisposable.isDisposed()) {
      this.mDisposable.dispose();
    }
  }

  @WorkerThread
  public final long ping() {
    Object result = PatchProxy.apply(null, this, KwaiIMNetService.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // Each tick also overwrites mLastRTT; this runs on the NETWORKING scheduler's thread, not on
    // the caller's.
    return this.mLastRTT = NetworkUtils.ping(this.getPingDomain());
  }

  public final String getPingDomain() {
    Object result = PatchProxy.apply(null, this, KwaiIMNetService.class, "8");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // DEFAULT_DOMAIN is the fallback passed to or for the domain that ConfigManager reports.
    return Optional.of(ConfigManager.getPingDomain()).or(DEFAULT_DOMAIN);
  }

  /**
   * Receives each ping result on the timer's thread, once per tick for every registered handler.
   */
  public interface KwaiIMPingHandler {
    void onPingChanged(double rtt);
  }
}
