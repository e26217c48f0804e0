/*
 * Central push coordinator. init stores the config, installs a reporter, registers channels and
 * their activity callbacks, runs tasks queued before it, and hooks activity lifecycle events.
 * Channel callbacks live in one map keyed by channel, and each fan-out to them skips channels that
 * the config does not enable. Tokens go through doRegister, which calls the API service only when
 * the registration is forced, expired or changed; the callback then stores the token and time.
 * init must run before startChannels, and several getters read config, which is null until then.
 */
package com.velbeno.drabelia.push;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.kwai.sun.hisense.R;
import com.google.gson.JsonSyntaxException;
import com.kwai.android.api.bean.PushRegisterData;
import com.velbeno.drabelia.push.api.PushActivityCallback;
import com.velbeno.drabelia.push.api.PushActivityHook;
import com.velbeno.drabelia.push.api.PushEventReporter;
import com.velbeno.drabelia.push.api.PushApiService;
import com.velbeno.drabelia.push.api.PushProviderConfig;
import com.velbeno.drabelia.push.api.PushProcessListener;
import com.velbeno.drabelia.push.api.PushReceiveListener;
import com.velbeno.drabelia.push.api.PushRegisterListener;
import com.velbeno.drabelia.push.model.PushMessageData;
import com.velbeno.drabelia.push.util.ProcessUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 推送总入口，管理所有的push渠道：统一管理初始化，注册token，处理点击消息，打点等
 *
 */
public class KwaiPushManager {

  /**
   * Set only by init; package-private so the lifecycle listener reads it directly.
   */
  PushProviderConfig config;

  private PushEventReporter pushListener;

  private PushApiService pushApiService;

  /**
   * Maps each channel to its activity callback. A channel may have a null value, and every loop
   * skips it. The map is read by executor tasks as well as on the calling thread.
   */
  private final Map<PushChannel, PushActivityCallback> channelListeners = new HashMap<>(16);

  /**
   * Set first in init, before any step that can throw.
   */
  private boolean initialized = false;

  /**
   * Holds calls made before init; init runs them in insertion order once the API service is known.
   */
  private List<Runnable> pendingTasks = new LinkedList<>();

  private Gson gson;

  /**
   * The last flag pushed to the channels. It is written and read inside executor tasks.
   */
  private volatile boolean enableShowNotifyMsg = true;

  /**
   * Starts true before any activity; the lifecycle listener flips it as the started count rises
   * and falls.
   */
  boolean inBackground = true;

  /**
   * One thread with an unbounded queue, so requests run in order. allowCoreThreadTimeOut in the
   * constructor lets the thread exit after one idle minute.
   */
  private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES,
      new LinkedBlockingQueue<>());

  Handler handler;

  private NotificationChannel notificationChannel;

  private ActivityLifecycleListener lifecycleListener;

  KwaiPushManager() {
    // Lets the single executor thread exit after one idle minute; the queue keeps tasks in order.
    executor.allowCoreThreadTimeOut(true);
    // Bound to the main looper, so message 0 runs on the main thread whatever thread first calls
    // getInstance.
    handler = new EnableReceiveHandler(this, Looper.getMainLooper());
  }

  public static KwaiPushManager getInstance() {
    return ManagerHolder.instance;
  }

  private void validatePushMsgDataClass() {
    // Debug only. Finds the type argument that the handler's class passes to PushProcessListener
    // among its directly implemented interfaces, then throws if it differs from the config's
    // message class. Example: the handler implements PushProcessListener<Foo> but getMessageClass
    // returns Bar, so init throws. An implementation that is raw or comes through a superclass
    // leaves Object.
    if (config.isDebugEnabled()) {
      Class<?> handlerEntity = Object.class;
      Type[] types = config.getMessageHandler().getClass().getGenericInterfaces();
      if (types != null && types.length > 0) {
        for (Type type : types) {
          if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            if (PushProcessListener.class.equals(parameterizedType.getRawType())) {
              Type[] arguments = parameterizedType.getActualTypeArguments();
              if (arguments.length > 0) {
                Type argument = arguments[0];
                if (argument instanceof Class) {
                  handlerEntity = (Class<?>) argument;
                }
              }
            }
          }
        }
      }
      if (!config.getMessageClass().equals(handlerEntity)) {
        throw new IllegalStateException(
            "PushInitConfig的getPushMsgDataClass() " + config.getMessageClass() + " 和 getPushProcessListener()泛型的类型 "
                + handlerEntity + " 请保持一致!");
      }
    }
  }

  public void init(PushProviderConfig pushProviderConfig) {
    initialized = true;
    config = pushProviderConfig;
    gson = config.getGson();

    pushListener = config.getReporter();

    if (pushListener == null) {
      pushListener = new EmptyPushListener();
    }

    // The handler is set before validation reads it from the config.
    PushProcessor.setMessageHandler(config.getMessageHandler());

    validatePushMsgDataClass();

    ChannelBootstrap.initChannels();

    // Replaces a registered channel's callback when the config supplies one. A put on an existing
    // key does not change the map's structure, so the keySet loop goes on.
    for (PushChannel channel : channelListeners.keySet()) {
      PushActivityCallback pushListener = config.getActivityCallback(channel);
      if (pushListener != null) {
        channelListeners.put(channel, pushListener);
      }
    }

    ChannelBootstrap.finishInit();

    // The config's service is used if present; otherwise a service set earlier is kept, and with
    // neither, init throws before the queued tasks that need it.
    PushApiService pushApiService = config.getEventListener();
    if (pushApiService != null) {
      this.pushApiService = pushApiService;
    }
    if (this.pushApiService == null) {
      throw new IllegalStateException(
          "Must depends on push-api-retrofit aar, or implements PushInitConfig.getPushApiService()");
    }

    // Queued registerSavedTokens calls run here, once the config, channels and API service are
    // ready.
    for (Runnable runnable : pendingTasks) {
      runnable.run();
    }

    // Registered last; the guard in registerLifecycle keeps a repeated init from adding a second
    // listener.
    registerLifecycle(ProcessUtils.getApplication(pushProviderConfig.getContext()));
  }

  /**
   * Stops the push service that startChannels started; the app stops push when the user signs out.
   */
  public void stop() {
    // Guarded because config is null before init.
    if (initialized) {
      config.getContext().stopService(new Intent(config.getContext(), PushSdkService.class));
    }
  }

  public PushProviderConfig getInitConfig() {
    return config;
  }

  public PushEventReporter getPushListener() {
    return pushListener;
  }

  public boolean isDebugEnabled() {
    return config.isDebugEnabled();
  }

  public PushApiService getPushApiService() {
    // Throws until init has set a service.
    if (pushApiService == null) {
      throw new IllegalStateException("请添加PushApiService的实现");
    }
    return pushApiService;
  }

  public KwaiPushManager addChannelListener(PushChannel channel, PushActivityCallback listener) {
    // Replaces any earlier callback for the channel; returns this for chaining.
    channelListeners.put(channel, listener);
    return this;
  }

  public Context getChannelContext(PushChannel channel) {
    return config.getChannelContext(channel);
  }

  //初始化加载各个通道的SDK
  public void startChannels(Application application) {
    if (!initialized) {
      throw new IllegalStateException("must invoke init() before");
    }

    // The push service starts first; then each enabled channel's callback gets a support check
    // with that channel's context.
    startPushService(application);

    for (Map.Entry<PushChannel, PushActivityCallback> entry : channelListeners.entrySet()) {
      if (!config.isChannelEnabled(entry.getKey())) {
        continue;
      }
      PushActivityCallback listener = entry.getValue();
      if (listener != null) {
        listener.isSupported(config.getChannelContext(entry.getKey()));
      }
    }
  }

  /**
   * 监听Activity生命周期
   */
  private void registerLifecycle(Application application) {
    // One listener per manager, however often init runs.
    if (lifecycleListener != null) {
      return;
    }
    lifecycleListener = new ActivityLifecycleListener(this);
    application.registerActivityLifecycleCallbacks(lifecycleListener);
  }

  void notifyActivityCreated(Activity activity) {
    // Called by the lifecycle listener 5 s after a home activity is created; disabled channels and
    // null callbacks are skipped.
    Set<Map.Entry<PushChannel, PushActivityCallback>> entries = channelListeners.entrySet();
    for (Map.Entry<PushChannel, PushActivityCallback> entry : entries) {
      if (!config.isChannelEnabled(entry.getKey())) {
        continue;
      }
      PushActivityCallback pushListener = entry.getValue();
      if (pushListener != null) {
        pushListener.onActivityShown(activity);
      }
    }
  }

  void notifyActivityDestroyed(Activity activity) {
    // The same fan-out as notifyActivityCreated, for a destroyed home activity.
    Set<Map.Entry<PushChannel, PushActivityCallback>> entries = channelListeners.entrySet();
    for (Map.Entry<PushChannel, PushActivityCallback> entry : entries) {
      if (!config.isChannelEnabled(entry.getKey())) {
        continue;
      }
      PushActivityCallback pushListener = entry.getValue();
      if (pushListener != null) {
        pushListener.onActivityHidden(activity);
      }
    }
  }

  public void startPushService(Context context) {
    Intent intent = new Intent(context, PushSdkService.class);
    // On API 26 and up with the foreground option on, startForegroundService is used, and the
    // platform then expects the service to call startForeground soon after; otherwise a plain
    // start.
    if (Build.VERSION.SDK_INT >= 26 && config.isForegroundServiceEnabled()) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  /**
   * 重新注册
   */
  public void registerSavedTokens() {
    // Before init it queues itself; after init it sends each stored token with forceRegister true,
    // skipping the expiry and change checks.
    if (!initialized) {
      pendingTasks.add(this::registerSavedTokens);
    } else {
      for (Map.Entry<String, String> entry : getSavedTokens().entrySet()) {
        // Keys are channel names as written by saveToken.
        doRegister(PushChannel.parsePushChannel(entry.getKey()), entry.getValue(), true);
      }
    }
  }

  public PushMessageData parseMessage(String jsonData) {
    PushMessageData pushMessageData = null;
    try {
      // Needs init for gson. Malformed JSON gives null after the raw string is sent to the
      // reporter.
      pushMessageData = gson.fromJson(jsonData, config.getMessageClass());
    } catch (JsonSyntaxException exception) {
      if (KwaiPushManager.getInstance().isDebugEnabled()) {
        Log.e("push", "parsePushMsgData fail", exception);
      }
      KwaiPushManager.getInstance().getPushListener().logError(jsonData, exception);
    }
    return pushMessageData;
  }

  public void handleClickedIntent(Intent intent, PushReceiveListener pushListener) {
    if (intent != null) {
      PushMessageData data = (PushMessageData) intent.getSerializableExtra("PUSH_MSG_DATA");

      String messageId = intent.getStringExtra("message_id");

      String provider = intent.getStringExtra("provider");

      // Both provider and message_id are needed, or nothing happens. data can still be null if
      // PUSH_MSG_DATA is absent, and it is passed on as is.
      if (!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(messageId)) {

        PushChannel pushType = PushChannel.parsePushChannel(provider);

        if (isDebugEnabled()) {
          Log.i("push", "onPushClicked channel: " + pushType + "\ndata: " + data);
        }

        // Order: reporter, then the caller's listener, then the API service.
        getPushListener().logIntent(pushType, data, intent);

        if (pushListener != null) {
          pushListener.onMessageArrived(pushType, data);
        }

        KwaiPushManager.getInstance().getPushApiService().onMessageReceived(pushType, data);
      }
    }
  }

  public PushActivityHook getProcessListener() {
    return config.getActivityHook();
  }

  public int getPushType() {
    return config.getDuplicateCacheSize();
  }

  private void createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= 26) {
      String name = config.getContext().getString(R.string.notification_channel_high);
      // A fixed id with high importance. The platform treats a repeated create with the same id as
      // an update, not a duplicate.
      NotificationChannel channel = new NotificationChannel("default_push_sdk_notify_channel", name,
          NotificationManager.IMPORTANCE_HIGH);
      notificationChannel = channel;
      NotificationManager nm =
          (NotificationManager) config.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
      nm.createNotificationChannel(channel);
    }
  }

  /**
   * 获取推送通知使用的NotificationChannel
   */
  public NotificationChannel getNotificationChannel() {
    // Created on the first call and cached; stays null below API 26.
    if (notificationChannel == null && Build.VERSION.SDK_INT >= 26) {
      createNotificationChannel();
    }
    return notificationChannel;
  }

  /**
   * 当应用从后台进入到前台，调用过来关闭各个的后台通知
   *
   * 当应用前台，关闭所有的通知栏
   *
   * 当应用从前台进入到后台，调用过来打开各个的后台通知
   *
   * 打开之前先延时一段时间，如果在短时间内又从后台进入到前台，就不需要打开通知栏了
   */
  void enableBackgroundNotify(final boolean enableShowNotifyMsg) {
    // Does nothing unless the foreground-disable setting is on, the same check the lifecycle
    // callbacks make.
    if (!config.isNotifyOnForegroundDisabled(true)) {
      return;
    }
    // The single-thread executor applies requests in the order they were made.
    executor.execute(() -> {
      // Skips only when both the stored flag and the request are false. Example: resume sends
      // false while the stored flag is true, so it reaches the channels; a second resume is
      // skipped; the pause timeout sends true, which always goes through.
      if (!this.enableShowNotifyMsg && !enableShowNotifyMsg) {
        if (isDebugEnabled()) {
          Log.i("push", "enableReceiveNotifyMsgBkg mEnableShowNotifyMsg false skipped");
        }
      } else {
        this.enableShowNotifyMsg = enableShowNotifyMsg;

        if (isDebugEnabled()) {
          Log.i("push", "enableReceiveNotifyMsgBkg mEnableShowNotifyMsg: " + this.enableShowNotifyMsg);
        }

        for (Map.Entry<PushChannel, PushActivityCallback> entry : channelListeners.entrySet()) {
          PushChannel channel = entry.getKey();
          if (!config.isChannelEnabled(channel) || entry.getValue() == null) {
            continue;
          }
          // A channel that throws is reported, and the loop goes on to the rest.
          try {
            PushActivityCallback pushListener = entry.getValue();
            pushListener.setForeground(enableShowNotifyMsg);
          } catch (Throwable e) {
            if (isDebugEnabled()) {
              Log.i("push", "enableShowPayloadPushNotify " + enableShowNotifyMsg + " failed " + channel, e);
            }
            getPushListener().logChannelFailure(channel, enableShowNotifyMsg, e);
          }
        }
      }
    });
  }

  boolean isInBackground() {
    return inBackground;
  }

  private Map<String, String> getSavedTokens() {
    // A null from storage becomes an empty map, so registerSavedTokens just does nothing.
    Map<String, String> tokens = getStorage().getPushProviderTokens();
    if (tokens == null) {
      tokens = Collections.emptyMap();
    }
    return tokens;
  }

  private PushConfig getStorage() {
    return PushConfig.getInstance(config.getContext());
  }

  public void registerToken(PushChannel channel, String token) {
    // Registers without force, then turns background notifications off when the foreground-disable
    // setting is on.
    doRegister(channel, token, false);
    if (!config.isNotifyOnForegroundDisabled(true)) {
      return;
    }
    enableBackgroundNotify(false);
  }

  /**
   * 注册token到服务端
   */
  private void doRegister(PushChannel channel, String token, boolean forceRegister) {
    // Checks run in order: listener takeover, channel enabled and allowed, non-empty token, then
    // the need to register.
    if (isDebugEnabled()) {
      Log.i("push",
          "KwaiPushManager register pushChannel: " + channel + " , pushToken: " + token + " , forceRegister: "
              + forceRegister);
    }

    PushRegisterListener tokenListener = config.getChannelCallback();

    // A listener returning true takes over the registration and ends all further checks.
    if (tokenListener != null && tokenListener.onTokenResult(channel, token, forceRegister)) {
      return;
    }

    if (!config.isChannelEnabled(channel) || !config.isChannelAllowed(channel)) {
      if (tokenListener != null) {
        tokenListener.onFailure(channel, token, "needInit: " + config
            .isChannelEnabled(channel) + " , needRegisterToken: " + config.isChannelAllowed(channel));
      }
      if (isDebugEnabled()) {
        String message = channel.mName + " token: " + token + " , needInit: " + config
            .isChannelEnabled(channel) + " , needRegisterToken: " + config.isChannelAllowed(channel);
        Log.w("push", message);
        getPushListener().logChannelEvent(channel, message);
      }
      return;
    }

    // An empty token ends with a failure callback and no request.
    if (channel == null || TextUtils.isEmpty(token)) {
      if (tokenListener != null) {
        tokenListener.onFailure(channel, token, "provider token is null");
      }
      if (isDebugEnabled()) {
        String message = "KwaiPushManager register pushChannel: " + channel + " , pushToken is null";
        Log.w("push", message);
        getPushListener().logChannelEvent(channel, message);
      }
      return;
    }

    // Example: not forced, last registration 2 h ago, interval 24 h, same token, so it is skipped;
    // a new token or a passed interval sends it.
    if (forceRegister || isRegisterExpired(channel) || isTokenChanged(channel.mName, token)) {
      PushRegisterCallback callback = new PushRegisterCallback(this, channel, token);
      getPushApiService().onRegister(channel, token, callback);
    } else if (isDebugEnabled()) {
      String message = "KwaiPushManager register pushChannel: " + channel + " , pushToken: " +
          token + " is not need register again";
      Log.w("push", message);
      getPushListener().logChannelEvent(channel, message);
    }

  }

  void onRegisterSuccess(PushChannel channel, String token, PushRegisterData response) {
    // The token and time are stored before the listener is told, so a listener that re-registers
    // sees the new values.
    saveToken(channel.mName, token);
    saveRegisterTime(channel.mName, System.currentTimeMillis());
    PushConfig storage = getStorage();
    storage.setPushRegisterResponse(response);
    //通知Token注册成功
    PushRegisterListener tokenListener = config.getChannelCallback();
    if (tokenListener != null) {
      tokenListener.onSuccess(channel, token);
    }
  }

  void onRegisterFailed(PushChannel channel, String token, String message) {
    //通知Token注册失败
    PushRegisterListener tokenListener = config.getChannelCallback();
    if (tokenListener != null) {
      tokenListener.onFailure(channel, token, message);
    }
  }

  private void saveRegisterTime(String name, long now) {
    PushConfig storage = getStorage();
    // Read-modify-write of the whole stored map; the storage's map must be non-null and mutable.
    Map<String, Long> lastRegisterTimes = storage.getLastPushRegisterTimes();
    lastRegisterTimes.put(name, now);
    storage.setLastPushRegisterTimes(lastRegisterTimes);
  }

  private void saveToken(String name, String token) {
    PushConfig storage = getStorage();
    Map<String, String> pushProviderTokens = storage.getPushProviderTokens();
    pushProviderTokens.put(name, token);
    storage.setPushProviderTokens(pushProviderTokens);
  }

  private boolean isTokenChanged(String name, String token) {
    PushConfig storage = getStorage();
    Map<String, String> pushProviderTokens = storage.getPushProviderTokens();
    // A name with no stored token counts as changed, since equals(null) is false.
    return !token.equals(pushProviderTokens.get(name));
  }

  //token过期重新注册
  private boolean isRegisterExpired(PushChannel channel) {
    PushConfig storage = getStorage();
    Map<String, Long> lastRegisterTimes = storage.getLastPushRegisterTimes();
    Long now = lastRegisterTimes.get(channel.mName);
    if (now == null) {
      // A channel with no stored time always counts as expired.
      return true;
    }
    // Example: stored 1,000, now 90,000, interval 60,000; 89,000 > 60,000, so it is expired.
    return System.currentTimeMillis() - now > storage.getPushRegisterInterval();
  }
}
