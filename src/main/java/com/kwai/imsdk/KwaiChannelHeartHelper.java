/*
 * Sends a periodic channel heartbeat while the app is in the foreground and a user is logged in.
 * onAppForegroundChanged drives it. Entering the foreground registers the shared instance with the
 * default EventBus, posts OnForegroundEvent and starts the timer; leaving the foreground
 * unregisters, posts the event and cancels the timer. While registered, ClientConfigInitEvent
 * starts the timer and IMSDKLogoffEvent stops it, both handled on a background thread.
 * heartbeatDisposable is the one piece of state these paths share.
 */
package com.kwai.imsdk;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.event.ClientConfigInitEvent;
import com.kwai.imsdk.internal.event.IMSDKLogoffEvent;
import com.kwai.imsdk.internal.event.OnForegroundEvent;
import com.kwai.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KwaiChannelHeartHelper {
  public static KwaiChannelHeartHelper instance = new KwaiChannelHeartHelper();

  public static KwaiChannelHeartHelper getInstance() {
    return instance;
  }

  public Disposable heartbeatDisposable;

  public final void enterForeground() {
    if (PatchProxy.applyVoid(null, this, KwaiChannelHeartHelper.class,
        "2")) {
      return;
    }
    // The registration check and the register call share a lock on this, so two concurrent
    // foreground calls cannot both register; the event is posted after the lock is released.
    synchronized (this) {
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    }

    EventBus.getDefault().post(new OnForegroundEvent(true));
  }

  public final void enterBackground() {
    if (PatchProxy.applyVoid(null, this, KwaiChannelHeartHelper.class,
        "3")) {
      return;
    }
    // After unregistering, config-init and logoff events are no longer delivered here, so those
    // events cannot restart the timer while the app is in the background.
    synchronized (this) {
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    }
    EventBus.getDefault().post(new OnForegroundEvent(false));
  }

  public void onAppForegroundChanged(boolean isForeground) {
    if (PatchProxy.isSupport(KwaiChannelHeartHelper.class) && PatchProxy.applyVoidOneRefs(isForeground, this, KwaiChannelHeartHelper.class, "1")) {
      return;
    }
    if (isForeground) {
      getInstance().enterForeground();
      getInstance().startTimer();
    } else {
      getInstance().enterBackground();
      getInstance().cancelTimer();
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(ClientConfigInitEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, KwaiChannelHeartHelper.class, "4")) {
      return;
    }
    startTimer();
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(IMSDKLogoffEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, KwaiChannelHeartHelper.class, "5")) {
      return;
    }
    cancelTimer();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public synchronized void startTimer() {
    if (PatchProxy.applyVoid(null, this, KwaiChannelHeartHelper.class,
        "7")) {
      return;
    }
    // Returns early while a live subscription exists, so repeated calls never stack heartbeats; a
    // disposed or null subscription lets a new timer start.
    if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
      return;
    }
    if (!KwaiSignalManager.getInstance().getClientUserInfo().isLogin()) {
      return;
    }

    if (MessageSDKClient.getInstance().getClientConfig() == null ||
        MessageSDKClient.getInstance().getClientConfig().channelUserHeartbeatInterval <= 0) {
      return;
    }

    // An initial delay of 0 fires the first heartbeat at once, then one every
    // channelUserHeartbeatInterval seconds; for example, 30 gives ticks at 0, 30 and 60 s. Errors
    // go to an empty consumer and are dropped.
    heartbeatDisposable = Observable.interval(0, MessageSDKClient.getInstance().getClientConfig().channelUserHeartbeatInterval, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long count) throws Exception {
        if (PatchProxy.applyVoidOneRefs(count, this, getClass(), "1")) {
          return;
        }
        KwaiIMManagerInternal.notifyChannelHeartbeat();
      }
    }, Functions.emptyConsumer());
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void cancelTimer() {
    if (PatchProxy.applyVoid(null, this, KwaiChannelHeartHelper.class,
        "6")) {
      return;
    }
    // Setting the field to null after dispose lets the guard in startTimer pass on the next call.
    if (heartbeatDisposable != null) {
      heartbeatDisposable.dispose();
      heartbeatDisposable = null;
    }
  }

}
