/*
 * Sets up the IM SDK and manages its single connection for the app. init2 builds a KwaiIMConfig
 * from remote flags, channel and paths, initializes KwaiIMManager with it and then registers the
 * link config, message factory, custom-message parser and property interceptor. toggleConnection
 * connects with the current user's credentials or disconnects, tracked by the shared connected
 * flag. The connect listener records each state change in connectState, broadcasts it on EventBus
 * and reports it, and answers token invalidation by logging in again and handing fresh credentials
 * back. SDK log output is routed through logThrough into logInternal, which filters it before
 * writing to the IM logger.
 */
package com.kwai.sun.hisense.ui.im;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zalmevik.feature.api.social.im.model.CustomMsgJsonDeserializer;
import com.zalmevik.feature.api.social.im.model.CustomMsgModel;
import com.zalmevik.framework.common.model.event.KlinkConnectStateEvent;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.imsdk.ConnectStateRefreshCallback;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.LoginInfo;
import com.kwai.imsdk.OnKwaiConnectListener;
import com.kwai.imsdk.extra.DefaultDownloadLoaderImpl;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.FileCacheManager;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.login.AccountHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.velbeno.download.DownloadConfig;
import com.velbeno.download.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.logging2.Logger2;
import app.bridge6.UserProfileProvider;
import app.util6.AudioFeatureSwitch;
import app.util6.AppContextHolder;
import app.util8.ProcessUtils;
import app.util8.ThreadUtils2;
import xx.ChannelUtil;
import service.ServiceLocator;
import app.analytics.KanasReporter;
import account.token.UserTokenManager;
import analytics.tracker.RetrofitClientManager;
import chatui.ChatFacade;
import chatui.ChatFlags;
import app.velrolix.VelroLixUtil;
import display.FileUtils2;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * init kwai im
 */
public class IMInitHelper {
    public static final String TAG = "IMInitHelper";

    public static final int CODE = 23;
    /**
     * Eagerly created singleton, the only instance getInstance returns.
     */
    public static final IMInitHelper INSTANCE = new IMInitHelper();
    /**
     * Built once and shared, so the CustomMsgJsonDeserializer registration applies to every
     * parseCustomMsg call.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(CustomMsgModel.class, new CustomMsgJsonDeserializer())
            .create();

    /**
     * Set true only as the last step of init2, so isInitialized reports true only after every SDK
     * registration has run; volatile so readers on other threads see the write.
     */
    public volatile boolean initialized = false;
    // 这个状态得及时维护
    public int connectState = 0;

    /**
     * Handed to KwaiIMManager.connect in toggleConnection, so it receives callbacks only for
     * connections opened there.
     */
    public final OnKwaiConnectListener connectListener = new OnKwaiConnectListener() {
        @Override
        public void onStateChange(int status) {
            // Each method here returns early when the PatchProxy call reports it has handled the
            // call, skipping the body below.
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(status, this, getClass(), "1")) {
                return;
            }
            // Logs both the callback status and the manager's own getConnectState, plus f or b for
            // foreground or background, so the two values can be compared.
            Logger2.ImLogger.debug("BizIM", "State changed to:" + status +
                    "[" + (KwaiSignalClient.getInstance().isAppForeground() ? "f" : "b") + "]" +
                    KwaiIMManager.getInstance().getConnectState());

            // The field already holds the new status when the event is posted, so code that
            // handles the event and reads connectState sees the same value.
            connectState = status;
            EventBus.getDefault().post(new KlinkConnectStateEvent(status));

            // Report payload example: status 2 on a QUIC link gives status "2", link_status taken
            // from the manager, and link_quic "1"; without QUIC link_quic is "0".
            Map<String, String> map = new HashMap<>();
            map.put("status", String.valueOf(status));
            map.put("link_status", String.valueOf(KwaiIMManager.getInstance().getConnectState()));
            map.put("link_quic", KwaiLinkGlobal.isUseQuic() ? "1" : "0");
            KanasReporter.reportCustomStatWithMap("IMV_APP_KLINK_STATUS", map, false);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onTokenInvalidated(@NonNull ConnectStateRefreshCallback callback) {
            if (PatchProxy.applyVoidOneRefs(callback, this, getClass(), "2")) {
                return;
            }
            // Only whether the account id is empty is logged; a non-empty value is masked as
            // "***".
            LogManager.getTaggedLogger(TAG).info("mOnKwaiConnectListener -> onTokenInvalidated " +
                    "  token is  " + (TextUtils.isEmpty(getAccountId()) ? "empty" : "***"));

            // The subscription handle is not kept, hence the CheckResult suppression. Credentials
            // are read again inside accept, after the login observable has emitted, so onRelogined
            // receives the values current at that moment.
            getTokenRefreshObservable().subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) {
                    if (PatchProxy.applyVoidOneRefs(isSuccess, this, getClass(), "1")) {
                        return;
                    }
                    LogManager.getTaggedLogger(TAG).info("mOnKwaiConnectListener -> refreshToken  new " +
                            "token is  " + (TextUtils.isEmpty(getAccountId()) ? "empty" : "***"));
                    LoginInfo loginInfo = new LoginInfo(getAccessKey(), getAccountId(), getUserId());
                    callback.onRelogined(loginInfo);
                }
            }, throwable -> {
                LogManager.getTaggedLogger(TAG).error("mOnKwaiConnectListener ->  " + Log.getStackTraceString(throwable));
            });

        }
    };

    /**
     * Flipped by toggleConnection: true after a connect attempt, false after a disconnect attempt.
     * Volatile so all threads see the latest value.
     */
    public volatile boolean connected = false;

    /**
     * Static bridge that lets the anonymous KLog inside createIMConfig reach this instance's
     * logInternal.
     */
    public static void logThrough(IMInitHelper helper, String module, KLog.KLogLevel logLevel, String tag, String msg, Throwable throwable) {
        helper.logInternal(module, logLevel, tag, msg, throwable);
    }

    public static IMInitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Root is the external cache dir in debuggable builds and the internal cache dir otherwise,
     * with K_LOG_DIR created under it if absent. The path is returned whatever mkdirs reports.
     */
    public static String getLogDir(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, IMInitHelper.class, "13");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        File root = AppContextHolder.isDebuggable() ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "K_LOG_DIR");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.getAbsolutePath();
    }


    /**
     * Registered as the SDK's custom-message processor in init2. Returns false for an empty
     * payload or when Gson yields null; malformed JSON makes fromJson throw instead of returning
     * false.
     */
    public static boolean parseCustomMsg(CustomMsg customMsg) {
        String payload = customMsg.getPayload();
        if (TextUtils.isEmpty(payload)) {
            return false;
        }
        CustomMsgModel customMsgModel = GSON.fromJson(payload, CustomMsgModel.class);
        if (customMsgModel == null) {
            return false;
        }

        // On success the message gets its sub type from the model's int type and carries the
        // parsed model as content.
        customMsg.setSubType(customMsgModel.getIntType());
        customMsg.setCustomContent(customMsgModel);
        return true;
    }

    public static void markAppForeground() {
        KwaiIMManager.getInstance().setAppForegroundStatus(true);
    }

    /**
     * Builds the SDK configuration. Channel lookup failures fall back to "DEBUG". Support category
     * ids under key "0" always contain 100; 99 is added when enableImAggrExp is on, 98 unless
     * disableBottleMsgAggr, and 97 unless disableStrangerMsgAggr. With all three config values
     * false the set is {100, 98, 97}.
     */
    public final KwaiIMConfig createIMConfig(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, IMInitHelper.class, "10");
        if (result != PatchProxyResult.class) {
            return (KwaiIMConfig) result;
        }

        String channel;
        try {
            channel = ChannelUtil.getChannelName(context);
        } catch (Exception e) {
            channel = "DEBUG";
            LogManager.getTaggedLogger(TAG).warn("IChannelService err=" + e.getMessage());
        }

        FileDownloader.setup(AppContextHolder.getContext());
        Map<String, Set<Integer>> mstSupportCategoryIdMaps = new HashMap<>();
        Set<Integer> set = new HashSet<>();
        set.add(100);

        // Writes ChatFlags as a side effect, so code that reads ChatFlags later sees the values
        // from the most recent createIMConfig call.
        ChatFlags.INSTANCE.setEnabled(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("enableImAggrExp", false));
        boolean isSupportAggrFeature = ChatFlags.INSTANCE.isEnabled();
        if (isSupportAggrFeature) {
            set.add(99);
        }
        boolean isSupportBottleAggr = !ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("disableBottleMsgAggr", false);
        if (isSupportBottleAggr) {
            set.add(98);
        }
        ChatFlags.INSTANCE.setVisible(!ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("disableStrangerMsgAggr", false));
        if (ChatFlags.INSTANCE.isVisible()) {
            set.add(97);
        }
        mstSupportCategoryIdMaps.put("0", set);

        String dir = FileUtils2.getExternalFilesPath("kwaiimsdk/im");
        LogManager.getTaggedLogger(TAG).info("getIMConfig channel=" + channel
                + "," + dir);
        // setTestEnv gets 1 when RetrofitClientManager reports staging and 0 otherwise; verbose
        // bug-fix logs follow the debuggable flag.
        KwaiIMConfig.Builder builder = KwaiIMConfig.create()
                .setSupportMst(0, 1, 2, 3, 4, 5, 6, 10, 11, 12, 200)
                .addSupportCategoryIdsMap(mstSupportCategoryIdMaps)
                .setAppName(HisenseApplication.getAppContext().getResources().getString(R.string.app_name))
                .setAppChannel(channel)
                .setSid("imv.api")
                .setEnableBugFixLog(AppContextHolder.isDebuggable())
                .setTestEnv(isTestEnv() ? 1 : 0)
                // 日志存储路径
                .setLogDirPath(getIMLogPath(context))
                .setLongHeartbeatMode(0)
                // MST类型文件的输出路径
                .setFileSavePath(dir)
                // 日志输出适配器
                .setLogger(new KLog() {
                    // Both log overloads forward to logThrough; this one passes a null throwable,
                    // which lets logInternal's device filter drop the entry.
                    @Override
                    public void log(String module, KLogLevel logLevel, String tag, String msg) {
                        if (PatchProxy.applyVoidFourRefs(module, logLevel, tag, msg, this, getClass(), "1")) {
                            return;
                        }

                        logThrough(IMInitHelper.this, module, logLevel, tag, msg, null /* throwable */);
                    }

                    @Override
                    public void log(String module, KLogLevel logLevel, String tag, String msg, Throwable throwable) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoid(new Object[]{module, logLevel, tag, msg, throwable}, this, getClass(), "2")) {
                            return;
                        }

                        logThrough(IMInitHelper.this, module, logLevel, tag, msg, throwable);
                    }
                })
                .addLoader(new DefaultDownloadLoaderImpl() {
                    // When the SDK calls init, DownloadManager is set up with the SDK's
                    // FileCacheManager cache directory, so downloads share that cache location.
                    @Override
                    public void init(Context context) {
                        if (PatchProxy.applyVoidOneRefs(context, this, getClass(), "1")) {
                            return;
                        }

                        DownloadConfig config = new DownloadConfig
                                .Builder()
                                .setContext(context)
                                .setCacheDir(new File(FileCacheManager.getInstance().getCacheDir()))
                                .build();
                        DownloadManager.init(config);
                    }
                });

        // Only when stranger aggregation is visible is server-side conversation creation switched
        // off; otherwise the builder keeps its default.
        if (ChatFlags.INSTANCE.isVisible()) {
            builder.setAlwaysAskServerToCreateConversation(false);
        }
        KwaiIMConfig imConfig = builder.build();
        // the message is assembled but not logged
        new StringBuilder().append("isDebugEnv()  ").append(isDebugEnv2()).append("   channel  ").append(channel);

        return imConfig;
    }

    /**
     * Returns a kwaiimsdk subfolder of getLogDir, for example <cache>/K_LOG_DIR/kwaiimsdk,
     * creating it if needed. If anything throws, the parent log dir is returned instead.
     */
    public final String getIMLogPath(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, IMInitHelper.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        String dir = getLogDir(context);
        try {
            File file = new File(dir, "kwaiimsdk");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        } catch (Throwable e) {
            LogManager.getTaggedLogger(TAG).warn("getM2uIMKwaiLogPath err=" + e.getMessage());
        }
        return dir;
    }

    /**
     * Together with getAccountId and getUserId, this supplies the credentials for both connect and
     * the relogin LoginInfo, read from the token manager on each call.
     */
    public String getAccessKey() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return UserTokenManager.getInstance().getSsecurity();
    }

    public String getAccountId() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return UserTokenManager.getInstance().getSalt();
    }

    public String getUserId() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
    }

    /**
     * Order matters: the config must exist before KwaiIMManager.init, the link config, factory,
     * processor and interceptor are applied after init, and initialized is set last.
     */
    public void init2() {
        if (PatchProxy.applyVoid(null, this, IMInitHelper.class, "8")) {
            return;
        }
        LogManager.getTaggedLogger(TAG).info("initIMSDK" + " -> " + "isTestEnv=" + isDebugEnv2());

        Context context = HisenseApplication.getAppContext();
        final KwaiIMConfig imConfig = createIMConfig(context);
        // The app context must be an Application instance, or the cast throws ClassCastException
        // before anything is registered.
        KwaiIMManager.getInstance().init((Application) HisenseApplication.getAppContext(), imConfig);

        applyKlinkConfig();

        // 初始化IMExtend
        KwaiIMManager.getInstance().initExtendFactory(ServiceLocator.INSTANCE.getService(ChatFacade.class).getMessageFactory());

        // 初始化自定义消息处理器
        KwaiIMManager.getInstance().initProcessor(IMInitHelper::parseCustomMsg);

        KwaiIMManager.getInstance().setKwaiMessagePropertyInterceptor(VelroLixUtil.INSTANCE.getMsgHandler());

        initialized = true;
    }

    /**
     * The link config JSON is applied only in debuggable builds or when the system config enables
     * QUIC; otherwise the link keeps whatever config it already has.
     */
    public final void applyKlinkConfig() {
        if (PatchProxy.applyVoid(null, this, IMInitHelper.class, "9")) {
            return;
        }

        if (AppContextHolder.isDebuggable() || SystemConfigHelper.getInstance().isEnableKlinkQuic()) {
            KwaiLinkGlobal.setKlinkConfig(KlinkConfig.INSTANCE.getConfigJson());
        }
    }

    /**
     * Reports whether RetrofitClientManager has debug mocking enabled; init2 uses it in its
     * startup log line.
     */
    public boolean isDebugEnv2() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return RetrofitClientManager.getInstance().isDebugMockEnabled();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Connections are allowed only in the main process; toggleConnection does nothing in any other
     * process.
     */
    public final boolean isRegisterAllowed() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "14");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        Context ctx = HisenseApplication.getAppContext();
        return ProcessUtils.isMainProcess(ctx);
    }

    public boolean isTestEnv() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return RetrofitClientManager.getInstance().isStagingEnv();
    }

    /**
     * Entries with no throwable are dropped on mid-end devices or when AudioFeatureSwitch is
     * enabled; entries carrying a throwable always pass. Format example: tag "net", msg "ok", no
     * throwable gives "tag:net  msg:ok". kVerbose is written at info level, and levels outside the
     * five cases are not logged.
     */
    public final void logInternal(String module, KLog.KLogLevel logLevel, String tag, String msg, Throwable throwable) {
        if (PatchProxy.isSupport(IMInitHelper.class)
                && PatchProxy.applyVoid(new Object[]{module, logLevel, tag, msg, throwable}, this, IMInitHelper.class, "11")) {
            return;
        }

        if (throwable == null && (DeviceLevelManager.INSTANCE.isMidEndDevice() || AudioFeatureSwitch.INSTANCE.isEnabled())) {
            //关闭Klink日志
            return;
        }
        switch (logLevel) {
            case kVerbose:
                Logger2.ImLogger.info(module, "tag:" + tag + "  msg:" + msg + (throwable != null ? ("  throwable:" + throwable.getMessage()) : ""));
                break;
            case kDebug:
                Logger2.ImLogger.debug(module, "tag:" + tag + "  msg:" + msg + (throwable != null ? ("  throwable:" + throwable.getMessage()) : ""));
                break;
            case kInfo:
                Logger2.ImLogger.info(module, "tag:" + tag + "  msg:" + msg + (throwable != null ? ("  throwable:" + throwable.getMessage()) : ""));
                break;
            case kWarn:
                Logger2.ImLogger.warn(module, "tag:" + tag + "  msg:" + msg + (throwable != null ? ("  throwable:" + throwable.getMessage()) : ""));
                break;
            case kError:
                Logger2.ImLogger.error(module, "tag:" + tag + "  msg:" + msg + (throwable != null ? ("  throwable:" + throwable.getMessage()) : ""));
                break;
        }
    }

    /**
     * Token source for onTokenInvalidated; it delegates to AccountHelper.obtainLogin.
     */
    public Observable<Boolean> getTokenRefreshObservable() {
        Object result = PatchProxy.apply(null, this, IMInitHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return (Observable<Boolean>) result;
        }
        return AccountHelper.obtainLogin();
    }

    /**
     * Acts as a toggle. With a non-empty account id and no connection it connects; if already
     * connected it disconnects whatever the account id is; with an empty id and no connection it
     * does nothing. Two calls in a row for a logged-in user therefore connect and then disconnect.
     */
    public void toggleConnection() {
        if (PatchProxy.applyVoid(null, this, IMInitHelper.class, "15")) {
            return;
        }

        if (!isRegisterAllowed()) {
            return;
        }
        LogManager.getTaggedLogger(TAG).info("register->" + getUserId() + ","
                + (TextUtils.isEmpty(getAccountId()) ? "empty" : "***"));
        if (!TextUtils.isEmpty(getAccountId()) && !connected) {
            // Chat state is reset before connecting and refreshed after the connect call, so the
            // chat facade sees the new user's session.
            ServiceLocator.INSTANCE.getService(ChatFacade.class).resetState();

            KwaiIMManager.setUserId(getUserId());
            try {
                // Exceptions from connect are caught and logged at debug level, so the steps below
                // still run.
                KwaiIMManager.connect(getAccountId(), "imv.api", getAccessKey(), connectListener);
            } catch (Exception e) {
                Logger2.ImLogger.debug(TAG, "connect error" + Log.getStackTraceString(e));
            }
            ServiceLocator.INSTANCE.getService(ChatFacade.class).refresh();
            connected = true;
            // Foreground status is posted through ThreadUtils2 rather than set inline, so it runs
            // after the connect sequence has returned.
            ThreadUtils2.post(IMInitHelper::markAppForeground);
        } else if (connected) {//断开连接
            try {
                // Failures here are printed and swallowed; the flag below is cleared in every
                // case, so the next call tries to connect again.
                KwaiIMManager.disconnect(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            connected = false;
        }
    }
}
