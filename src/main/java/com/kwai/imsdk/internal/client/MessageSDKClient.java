/*
 * Acts as the static entry point of the IM client, one instance per sub-business. It covers
 * connecting and logging in a user, mounting sub-businesses, reacting when the link can send
 * again, and syncing client config, retries, groups and sessions. The dispatcher builds instances
 * per subBiz key. Each instance holds a ClientConfig that is loaded from its own SharedPreferences
 * file and refreshed from the server by initConfig. Static sets record which sub-businesses are
 * mounted and which have already synced config. handleSyncInfo walks the mounted set whenever the
 * send-state listener reports the link usable. init must run before connect, which checks sInited;
 * login then mounts a subBiz and starts its config sync, session and group sync, and conversation
 * validation.
 */
package com.kwai.imsdk.internal.client;

import tasks.BackgroundTasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import app.common.PrefsHelper;
import app.im.device.OnlineStatusResult;
import app.session2.ConversationTagManager;
import app.session2.UserIdHelper;
import app.util.ImStatUtils;

import com.google.gson.Gson;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.config.nano.ImClientConfig;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.module.component.common.utils.GlobalData;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import app.util6.JsonUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.StringUtils;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiChannelHeartHelper;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.OnKwaiConnectListener;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.group.GroupObservables;
import com.kwai.imsdk.group.KwaiGroupDisposer;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.config.ConfigVersionInfo;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dataobj.KwaiChannelChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.dataobj.KwaiPassThroughListener;
import com.kwai.imsdk.internal.dataobj.KwaiTypingStateListener;
import com.kwai.imsdk.internal.event.ClientConfigInitEvent;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.ConversationValidateUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import config3.ClientConfigProvider;
import config3.ImFeatureConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import log.LogUtils2;
import log.MethodTimer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import retry.KwaiRetryManager;

/**
 * Static methods act on shared state or on the instance that getInstance returns for a subBiz.
 * Instance methods act on that instance's own config and on the subBiz it was built with.
 */
public class MessageSDKClient
        extends AbstractClient {

    public static final String TAG = "MessageSDKClient";

    /**
     * Largest uid list pullOnlineStatus sends in one request. A list of 50 takes the
     * single-request path, and a list of 51 is split into chunks of this size.
     */
    public static final int MAX_ONLINE_STATUS_UIDS_NUM = 50;

    /**
     * Fallback for the command and network-flow sample rates, used when no config or stored value
     * exists.
     */
    public static final float DEFAULT_RATIO = 1.0f;
    /**
     * Default trace-log sample rate, used by loadLocalConfig when the preference file has no
     * stored value.
     */
    public static final float DEFAULT_CLIENT_TRACE_LOG_RATIO = 0.0001F;

    /**
     * Null until loadLocalConfig or updateLocalConfig assigns it. getClientConfig loads it on
     * demand, but the ratio, timeout and threshold getters below fall back to constants while it
     * is still null.
     */
    public ImClientConfig.ClientConfig mClientConfig;

    /**
     * Shared by every subBiz. Copy-on-write lets the sync callbacks iterate it while listeners are
     * added or removed from other threads, and its set semantics drop duplicate registrations.
     */
    public static CopyOnWriteArraySet<OnKwaiConnectListener> sOnKwaiConnectListener = new CopyOnWriteArraySet<>();

    /**
     * Holds the externalSessionId from the last connect call, which is also pushed into the client
     * app info.
     */
    public static String sSID = "";

    /**
     * Timer scheduled by pendingAsyncSession. A sync-complete callback registered in
     * regsiterConnectListener disposes it and sets it to null so the next timer can be scheduled.
     */
    public static Disposable sPendingAsyncSession;
    /**
     * Volatile so that a connect on another thread sees the flag that init sets.
     */
    public static volatile boolean sInited = false;


    /**
     * Set to true by handleConversationValidateResult on error code 20012. While true,
     * canValidateConversation refuses unless the subBiz is whitelisted.
     */
    public boolean isConversationValidateRequestThrottling = false;
    /**
     * Maps each subBiz to the validation listener registered at login, so logoutBiz can find and
     * unregister it. A second put for the same key replaces the map entry.
     */
    public static Map<String, OnSyncSessionListener> sSyncSessionListener = new ConcurrentHashMap<>();

    /**
     * getInstance asks this dispatcher for a subBiz's client, and create builds a new one from the
     * given key.
     */
    public static final BizDispatcher<MessageSDKClient> mDispatcher = new BizDispatcher<MessageSDKClient>() {
        @Override
        public MessageSDKClient create(String subBiz) {
            return new MessageSDKClient(subBiz);
        }
    };

    /**
     * Decides whether a validation request may be sent, checking in this order: the whitelist wins
     * outright, then the throttling flag blocks, then the subBiz must be enabled, then the elapsed
     * time since the last recorded validation must exceed the configured interval. For example,
     * with an interval of 3,600,000 ms, a last timestamp of 1,000,000 and a current time of
     * 4,700,000, the gap is 3,700,000, so the method returns true.
     */
    @VisibleForTesting
    public static boolean canValidateConversation(String subBiz) {
        boolean inConversationValidateWhiteList = ImFeatureConfig.getInstance().isInConversationValidateWhiteList();
        LogUtils2.infoTagged(TAG, "canValidateConversation " + " inConversationValidateWhiteList: " + inConversationValidateWhiteList);
        if (inConversationValidateWhiteList) {
            return true;
        }
        boolean isConversationValidateRequestThrottling = MessageSDKClient.getInstance(subBiz).isConversationValidateRequestThrottling;
        LogUtils2.infoTagged(TAG, "canValidateConversation " + " isRequestThrottling: " + isConversationValidateRequestThrottling);
        if (isConversationValidateRequestThrottling) {
            return false;
        }

        final boolean enableConversationValidateForSubBiz = ImFeatureConfig.getInstance().isConversationValidateSubBiz(subBiz);
        LogUtils2.infoTagged(TAG, "canValidateConversation subBiz: " + subBiz + " enableConversationValidateForSubBiz: " + enableConversationValidateForSubBiz);
        if (!enableConversationValidateForSubBiz) {
            return false;
        }


        long now = System.currentTimeMillis();
        long lastValidateTimestamp = ConversationValidateUtils.getConversationValidateTimestamp(UserIdHelper.getImUserId(), subBiz);
        long intervalMs = now - lastValidateTimestamp;

        final boolean isInValidInterval = intervalMs > ClientConfigProvider.getInstance().getSessionValidateIntervalMs();
        LogUtils2.infoTagged(TAG, "canValidateConversation " + " validInterval: " + isInValidInterval);

        return isInValidInterval;
    }

    /**
     * Called by the dispatcher's create. The subBiz goes to the superclass, and the instance
     * methods later read it as mSubBiz.
     */
    public MessageSDKClient(String subBiz) {
        super(subBiz);
    }

    /**
     * Runs the validation request only when canValidateConversation allows it. The emitted error
     * code goes to handleConversationValidateResult on the IM scheduler, and a failed request is
     * only logged.
     */
    public static void getConversationValidateResult(String subBiz) {
        {
            if (!canValidateConversation(subBiz)) {
                return;
            }
            KwaiConversationManager.getInstance(subBiz)
                    .getConversationValidateResult().subscribeOn(KwaiSchedulers.IM)
                    .subscribe(errorCode ->
                                    handleConversationValidateResult(errorCode, subBiz),
                            throwable -> {
                                LogUtils2.errorTaggedThrowable(TAG, "getConversationValidateResult failed", throwable);
                            });
        }
    }

    /**
     * Holds the normalized keys returned by getStringOrMain: login adds them and logoutBiz removes
     * them. handleSyncInfo, setAppForegroundStatus and statDBFileSize iterate this set.
     */
    public static final Set<String> sMountSubBizSet = new CopyOnWriteArraySet<>();
    /**
     * A subBiz key is added after handleSyncClientConfig has run initConfig for it. The filter in
     * handleSyncClientConfig skips keys already present.
     */
    public static final Set<String> sHasSyncedConfigSet = Collections.synchronizedSet(new HashSet<>());


    /**
     * Schedules one delayed checkReadAndSyncSession for subBiz. While an earlier timer is still
     * live, the call returns at once, even if its subBiz or delay differ. Errors from the timer go
     * to an empty consumer.
     */
    @SuppressLint("CheckResult")
    public static void pendingAsyncSession(final String subBiz, final long clientSyncMinIntervalMs) {
        if (sPendingAsyncSession != null && !sPendingAsyncSession.isDisposed()) {
            return;
        }
        sPendingAsyncSession = Observable.timer(clientSyncMinIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        LogUtils2.debugTagged(TAG,
                                "start pending async session after clientSyncMinIntervalMs=" + clientSyncMinIntervalMs);
                        KwaiMessageManager.getInstance(subBiz).checkReadAndSyncSession();
                    }
                }, Functions.emptyConsumer());
    }

    /**
     * Null listeners are ignored here, and the backing set ignores a listener that is already
     * present.
     */
    @RestrictTo(value = RestrictTo.Scope.LIBRARY)
    public static void addKwaiIMConnectListener(OnKwaiConnectListener onKwaiConnectListener) {
        if (onKwaiConnectListener != null) {
            sOnKwaiConnectListener.add(onKwaiConnectListener);
        }
    }

    /**
     * Throws IllegalArgumentException until init has set sInited, which keeps connect from running
     * before the send-state listeners are wired.
     */
    public static void checkInited() {
        if (!sInited) {
            throw new IllegalArgumentException(
                    "Not inited, have your call 'MessageSDKClient.init()' in your App ? ");
        }
    }

    public static void cleanIpInfo() {
        KwaiSignalClient.getInstance().resetKwaiLink();
    }

    /**
     * Steps run in a fixed order: check init, store the sid, log off the previous user if the id
     * changed, validate the id, then log in. Log in uses the send-state listener and registers
     * this class's listener, after which the capacity cleanup and relogin-counter reset run later
     * on the IM scheduler.
     */
    public static void connect(String appUserId, String externalSessionId, String sessionKey, String extraData)
            throws Exception {
        LogUtils2.debugTagged("MessageSDKClient#connect", " connect uid = " + appUserId + ", sid = " + externalSessionId);
        checkInited();
        sSID = externalSessionId;
        KwaiSignalManager.getInstance().getClientAppInfo().setSid(sSID);
        if (!TextUtils.equals(appUserId, UserIdHelper.getSignalUserId())) {
            // logOff previous user info and clean old cache
            MsgSeqInfoCache.clearAllCache();
            KwaiSignalManager.getInstance().getClientUserInfo().logoff();
        }
        // Parsing runs after the sid is stored and any previous user is logged off. "abc" throws
        // NumberFormatException, and "0" or "-5" reach the IllegalArgumentException below, so in
        // each case that earlier state has already changed.
        long userId = Long.parseLong(appUserId);
        if (userId <= 0) {
            throw new IllegalArgumentException("Ary you kidding me ? appUserId <= 0");
        }
        KwaiSignalManager.getInstance().login(appUserId, sessionKey, extraData, false,
                KwaiSignalClient.getInstance().getClientSendAvailableStateChangeListener());
        // Registers mSignalStateChangeListener again after login, which is how a later
        // send-available change reaches handleSyncInfo.
        registerSendStateChangeListener(mSignalStateChangeListener);

        // Deferred to the IM scheduler, so connect returns without waiting for the cleanup.
        KwaiSchedulers.IM.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                KwaiMsgBiz.get().clearMessageCapacityAsyc();
                ConversationUtils.clearLinkAppBackgroundReloginTimes();
            }
        });
    }

    /**
     * Works on the main subBiz only, on the FIX_DATA scheduler. For each supported category except
     * 0, it finds the conversation that jumps to that category and deletes it when the category
     * holds no conversations. Errors are logged. setAppForegroundStatus calls this when the app
     * goes to the background.
     */
    @SuppressLint("CheckResult")
    public static void deleteEmptyAggregateConversation() {
        Observable.fromCallable(() -> {
            String subBiz = BizDispatcher.getStringOrMain(null);
            for (int category : ImFeatureConfig.getInstance().getSupportedCategoryIds(subBiz)) {
                if (category == 0) {
                    continue;
                }
                KwaiConversation kwaiConversation = KwaiConversationBiz.get(subBiz).getConversationByJumpCategoryId(category);
                if (kwaiConversation == null) { // Skip if current category has not any KwaiConversation
                    continue;
                }
                if (KwaiConversationBiz.get(subBiz).getConversationCountByCategory(category) == 0) {
                    LogUtils2.debugTagged(TAG, "deleteEmptyAggregateConversation category =  " + category);
                    KwaiConversationBiz.get(subBiz).deleteKwaiConversation(kwaiConversation.getTarget(),
                            kwaiConversation.getTargetType());
                }
            }
            return new EmptyResponse();
        })
                .subscribeOn(KwaiSchedulers.FIX_DATA)
                .subscribe(response -> {
                        },
                        e -> {
                            LogUtils2.errorWithThrowable("deleteEmptyAggregateConversation", e);
                        });
    }

    /**
     * 是否允许同步SyncSession：可发送状态下，未禁用后台同步或应用在前台时，允许同步SyncSession
     */
    public static boolean isHandleSyncAvailable(boolean kwaiSendAvailableState) {
        // With send available false the result is false. With send available and background sync
        // not disabled, the result is true. With background sync disabled, the result is true only
        // while the app is in the foreground.
        boolean appSettingDisable = ImFeatureConfig.getInstance().isDisableSyncInBackground();

        return kwaiSendAvailableState && (!appSettingDisable || KwaiSignalClient.getInstance().isAppForeground());
    }

    /**
     * Codes 1009, 20008 and 24107 record the current time as the last validation, so
     * canValidateConversation waits a full interval before the next request. Code 20012 sets this
     * subBiz's throttling flag. Any other code changes nothing.
     */
    public static void handleConversationValidateResult(int errorCode, String subBiz) {
        // 服务端业务错误码
        if (errorCode == 1009 || errorCode == 20008 || errorCode == 24107) {
            ConversationValidateUtils.updateConversationValidateTimestamp(UserIdHelper.getImUserId(), subBiz);
        } else if (errorCode == 20012) {
            getInstance(subBiz).isConversationValidateRequestThrottling = true;
        }
    }

    /**
     * Filters each subBiz, then calls syncGroupAndSessionInfo on the SYNC_CONFIG scheduler. A
     * subBiz is dropped when its config aggregates it into a master that already has its listener,
     * because that listener syncs it after the master's session sync. It is also dropped when no
     * signal user id is set or the link state is not 2. Errors are only logged.
     */
    public static void doSyncSessionAndGroup(Observable<String> subBizSource) {
        MethodTimer timeLogger = new MethodTimer("MessageSDKClient#handleSyncSession");
        LogUtils2.debug(timeLogger.toStartString());
        subBizSource.filter(subBiz -> {
                    {
                        ImClientConfig.ClientConfig clientConfig = getInstance(subBiz).getClientConfig();
                        if (clientConfig != null) {
                            ImClientConfig.SubBizAggregationConfig config = clientConfig.subBizAggregationConfig;
                            if (config != null) {
                                // Must match the key used in registerSyncSessionAndGroupListeners:
                                // subBiz "a" with master "b" gives "ab".
                                String key = subBiz + config.masterSubBiz;
                                boolean hasAddListener = KwaiSignalClient.getInstance(config.masterSubBiz).getSyncSessionListeners().containsKey(key);

                                LogUtils2.info(timeLogger.toStepString(" clientConfigStatus: ")
                                        + " subBiz: " + subBiz + " needAggregate: " + config.needAggregate
                                        + " hasAddListener: " + hasAddListener);

                                // Both conditions must hold for the skip. If the config asks for
                                // aggregation but the listener is not yet registered, the subBiz
                                // still syncs directly through the checks below.
                                if (config.needAggregate && hasAddListener) {
                                    return false;
                                }
                            }
                        }
                    }
                    LogUtils2.debugTagged(TAG, "start filter, " + "boolean = " + UserIdHelper.getSignalUserId());
                    LogUtils2.debugTagged(TAG, "start filter, " + "status = " +
                            KwaiSignalManager.getInstance().getKwaiLinkClient().getKwaiLinkConnectState());
                    // The same signal user id and link state checks as handleSyncClientConfig, so
                    // sync only starts with a logged-in user on a link in state 2.
                    return !TextUtils.isEmpty(UserIdHelper.getSignalUserId()) && KwaiSignalManager.getInstance().getKwaiLinkClient()
                            .getKwaiLinkConnectState() == 2;
                }
        ).subscribeOn(KwaiSchedulers.SYNC_CONFIG)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils2.debug(timeLogger.toStepString(" beforeSyncGroupAndSessionInfo: ") + " subBiz: " + s);
                        syncGroupAndSessionInfo(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils2.error(timeLogger.toErrorString(e));
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Returns null without touching the link when the device is offline. Otherwise it sends the
     * request with localVersion and blocks on sendSync for the response. initConfig reports a null
     * result as a sync error.
     */
    public static PacketData getClientConfigWithResponseCommand(String subBiz, int localVersion) {
        if (!NetworkUtils.isNetworkConnected(GlobalData.app())) {
            return null;
        }
        ImClientConfig.ClientConfigGetRequest request = new ImClientConfig.ClientConfigGetRequest();
        request.version = localVersion;
        PacketData packetData = new PacketData();
        packetData.setCommand("Basic.ClientConfigGet");
        packetData.setData(MessageNano.toByteArray(request));
        return KwaiSignalManager.getInstance(subBiz).sendSync(packetData.getCommand(), packetData.getData());
    }

    public static MessageSDKClient getInstance() {
        return getInstance(null);
    }

    /**
     * A null subBiz resolves to the main business's instance through the dispatcher.
     */
    public static MessageSDKClient getInstance(@Nullable String subBiz) {
        return mDispatcher.get(subBiz);
    }


    /**
     * Reports 0 whenever the default signal client cannot send, whatever the underlying link state
     * is, and otherwise reports the link's current state.
     */
    public static int getLinkConnectState() {
        if (!KwaiSignalClient.getInstance().isSendAvailableState()) {
            return 0;
        } else {
            return KwaiSignalClient.getInstance().getKwaiLinkCurrentConnectState();
        }
    }

    /**
     * Blocks on the request through the message manager. A null packet, a parse failure or a
     * missing device array all yield an empty list. A successful parse returns a fixed-size list
     * view over the response array.
     */
    public static List<ImProfile.UserLoginDeviceInfo> getLoginDeviceList() {
        PacketData packetData = KwaiMessageManager.getInstance().getLoginDeviceList();
        if (packetData != null) {
            try {
                ImProfile.ProfileUserLoginDeviceInfoListResponse response
                        = ImProfile.ProfileUserLoginDeviceInfoListResponse.parseFrom(packetData.getData());
                if (response != null && response.userLoginDeviceInfo != null) {
                    return Arrays.asList(response.userLoginDeviceInfo);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Values of zero or below fall back to the default: a stored 0 with default 180 gives 180, and
     * a stored 30 gives 30. With a default of 0, a stored non-positive value stays 0.
     */
    public static int getPositiveIntForSharedPreferences(SharedPreferences sp, String key, int defaultVal) {
        int val = sp.getInt(key, defaultVal);
        return val > 0 ? val : defaultVal;
    }


    /**
     * Walks the mounted set on the SYNC_CONFIG scheduler. For each subBiz not yet in
     * sHasSyncedConfigSet while the link state is 2, it reads the config version JSON, runs
     * initConfig synchronously, records the key, requests resource config and posts
     * ClientConfigInitEvent. Stream errors are logged with the timer.
     */
    @SuppressLint("CheckResult")
    public static void handleSyncClientConfig() {
        MethodTimer timeLogger = new MethodTimer("MessageSDKClient#handleSyncClientConfig");

        LogUtils2.debug(timeLogger.toStartString() + " sMountSubBizSet: " + sMountSubBizSet);

        Observable.fromIterable(sMountSubBizSet).filter(new Predicate<String>() {
            @Override
            public boolean test(String subBiz) throws Exception {
                // Both sets hold normalized keys, so the same getStringOrMain call is used for the
                // lookup here and for the add below.
                return !sHasSyncedConfigSet.contains(BizDispatcher.getStringOrMain(subBiz))
                        && KwaiSignalManager.getInstance().getKwaiLinkClient().getKwaiLinkConnectState()
                        == 2;
            }
        }).doOnEach(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String subBiz) {
                LogUtils2.info(timeLogger.toStepString("start sync initConfig") + " subBiz = " + subBiz);
                String clientConfigVersion = Azeroth2.I.getSdkConfig("imcConfigVersionInfo");
                LogUtils2.debugTagged(TAG, "clientConfigVersion:" + clientConfigVersion);
                MessageSDKClient.getInstance(subBiz).initConfig(clientConfigVersion);
                // The key is recorded once initConfig returns, whether it fetched, reloaded or
                // skipped the config, so later passes of this method leave this subBiz out.
                sHasSyncedConfigSet.add(BizDispatcher.getStringOrMain(subBiz));
                KwaiIMManagerInternal.getInstance(subBiz).requestResourceConfig(clientConfigVersion);
                EventBus.getDefault().post(new ClientConfigInitEvent());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }).subscribeOn(KwaiSchedulers.SYNC_CONFIG).subscribe(
                Functions.emptyConsumer(), e -> {
                    LogUtils2.error(timeLogger.toErrorString(e));
                }, () -> LogUtils2.debug(timeLogger.toEndString())
        );
    }


    /**
     * Called from the send-state listener once sync is allowed. It records the server address in
     * the background and starts config sync, then session and group sync for every mounted subBiz,
     * then reports database sizes. Finally it tags statistics with "NetworkReconnect" for each
     * subBiz that has no case name yet, so a case already in progress keeps its name.
     */
    public static void handleSyncInfo() {
        BackgroundTasks.execute(() ->
                ImStatUtils.setServerAddress(KwaiSignalManager.getInstance().getKwaiLinkClient().getMasterSessionServerAddress()));

        // 同步客户端配置
        handleSyncClientConfig();

        // Only a new reference to the live set, not a copy, so subBiz mounted or unmounted while
        // the streams run are seen by them.
        Set<String> sSubBizAsyncMountSet = sMountSubBizSet;
        handleSyncSessionAndGroup(Observable.fromIterable(sSubBizAsyncMountSet));
        statDBFileSize();

        for (String subBiz : sSubBizAsyncMountSet) {
            if (StatisticsManager.getInstance(subBiz).getCaseName() == null) {
                StatisticsManager.getInstance(subBiz).setCaseName("NetworkReconnect");
                StatisticsManager.getInstance(subBiz).setStartTime(ImStatUtils.getElapsedRealtime());
            }
        }
    }

    /**
     * Start sync session and group
     */
    @SuppressLint("CheckResult")
    @RestrictTo(value = RestrictTo.Scope.LIBRARY)
    public static void handleSyncSessionAndGroup(Observable<String> subBizSource) {
        LogUtils2.debug("handleSyncSession began");

        // The aggregation listeners are registered before the direct sync runs. Each call
        // subscribes to subBizSource separately, so an iterable source is walked twice.
        registerSyncSessionAndGroupListeners(subBizSource);

        doSyncSessionAndGroup(subBizSource);
    }

    /**
     * Rejects a null context or appInfo with IllegalArgumentException. sInited is set only after
     * both send-state listeners are wired, so connect still fails if a registration throws.
     */
    public static void init(Context context, IMClientAppInfo appInfo) {
        if (context == null) {
            throw new IllegalArgumentException("Ary you kidding me ? context is null");
        }
        if (appInfo == null) {
            throw new IllegalArgumentException("Ary you kidding me ? appInfo is null");
        }
        KwaiSignalManager.getInstance()
                .setSendAvailableStateChangeListener(KwaiSignalClient.getInstance().getClientSendAvailableStateChangeListener());
        registerSendStateChangeListener(mSignalStateChangeListener);
        sInited = true;
    }

    @BizUnrelated
    public static boolean isInSendSuccessCache(long cacheId) {
        return SendingKwaiMessageCache.getInstance().hasSendSuccess(cacheId);
    }

    /**
     * Returns true whenever the response parses, without inspecting its fields. It returns false
     * when no packet came back or the bytes fail to parse.
     */
    public static boolean kickLoginDevice(String loginDeviceId) {
        PacketData packetData = KwaiMessageManager.getInstance().kickLoginDevice(loginDeviceId);
        if (packetData != null) {
            try {
                ImProfile.ProfileKickUserLoginDeviceResponse response
                        = ImProfile.ProfileKickUserLoginDeviceResponse.parseFrom(packetData.getData());
                if (response != null) {
                    return true;
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Mounts the normalized key, registers the event buses and routes push packets to the message
     * manager. It then starts config sync, session and group sync for this subBiz, and
     * conversation validation. handleSyncClientConfig covers every mounted subBiz not yet synced,
     * not only this one.
     */
    public static void login(final String subBiz) {
        LogUtils2.debugTagged(TAG, "login with subBiz : " + BizDispatcher.getStringOrMain(subBiz));
        sMountSubBizSet.add(BizDispatcher.getStringOrMain(subBiz));

        registerAllEvent(subBiz);

        KwaiSignalManager.getInstance(subBiz).setPushPacketListener(
                (packetDataList) -> KwaiMessageManager.getInstance(subBiz).processPacketData(packetDataList));

        // 连接信令的之后，进行客户端配置同步
        handleSyncClientConfig();

        LogUtils2.debug("login handleSyncSession began");
        handleSyncSessionAndGroup(Observable.just(subBiz));

        // 会话校验
        handleConversationValidateResult(BizDispatcher.getStringOrMain(subBiz));
    }

    /**
     * Unmounts only the main subBiz, clears the link event listener and stops forwarding
     * send-state changes before logging off asynchronously. A null callback is allowed; otherwise
     * failure arrives as onError(-1, "logoff error").
     */
    public static void logoutBiz(KwaiCallback callback) {
        sMountSubBizSet.remove(BizDispatcher.getStringOrMain(null));
        KwaiSignalManager.getInstance().setKwaiLinkEventListener(null);
        unregisterSendStateChangeListener(mSignalStateChangeListener);
        KwaiSignalManager.getInstance().logoff((success) -> {
            if (callback != null) {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, "logoff error");
                }
            }
        });
    }

    /**
     * Undoes login for one subBiz: it unmounts the key, drops the listeners and event buses,
     * clears the sequence cache, resets the message manager and sync-session listeners, and
     * removes the validation listener.
     */
    public static void logoutBiz(String subBiz) {
        String bizKey = BizDispatcher.getStringOrMain(subBiz);
        sMountSubBizSet.remove(bizKey);
        unregisterKwaiMessageChangeListener(bizKey);
        unregisterKwaiChannelChangeListener(bizKey);
        unregisterAllKwaiConversationChangeListener(bizKey);
        unregisterAllEvent(bizKey);
        MsgSeqInfoCache.getInstance(bizKey).clearCache();
        KwaiMessageManager.getInstance(bizKey).reset();
        KwaiSignalClient.getInstance(bizKey).clearSyncSessionListener();
        unregisterConversationValidate(bizKey);
    }


    /**
     * Synchronized on the class, so concurrent logins do not interleave the two event-bus
     * registrations.
     */
    public static synchronized void registerAllEvent(String subBiz) {
        KwaiConversationManager.getInstance(subBiz).registerEventBus();
        KwaiSignalClient.getInstance(subBiz).registerEventBus();
    }

    /**
     * The channel, message, pass-through and typing listeners are single slots set on the subBiz's
     * signal client. The conversation, group and session-info methods add to collections instead.
     */
    public static void registerKwaiChannelChangeListener(String subBiz, KwaiChannelChangeListener listener) {
        KwaiSignalClient.getInstance(subBiz).setChannelChangeListener(listener);
    }

    public static void registerKwaiConversationChangeListener(String subBiz, KwaiConversationChangeListener listener) {
        KwaiSignalClient.getInstance(subBiz).addKwaiConversationChangeListener(listener);
    }

    public static void registerKwaiGroupChangeListener(String subBiz, KwaiGroupChangeListener listener) {
        KwaiSignalClient.getInstance(subBiz).addKwaiGroupChangeListener(listener);
    }

    public static void registerKwaiMessageChangeListener(String subBiz, KwaiMessageChangeListener listener) {
        KwaiSignalClient.getInstance(subBiz).setKwaiMessageChangeListener(listener);
    }

    public static void registerKwaiPassThroughListener(String subBiz, KwaiPassThroughListener listener) {
        KwaiSignalClient.getInstance(subBiz).setPassThroughListener(listener);
    }

    public static void registerKwaiTypingStateListener(String subBiz, KwaiTypingStateListener typingStateListener) {
        KwaiSignalClient.getInstance(subBiz).setTypingStateListener(typingStateListener);
    }

    /**
     * Acts on the default signal client rather than a subBiz one. init, connect and logoutBiz use
     * it for mSignalStateChangeListener.
     */
    @BizUnrelated
    public static void registerSendStateChangeListener(SendAvailableStateChangeListener listener) {
        KwaiSignalClient.getInstance().setSendAvailableStateChangeListener(listener);
    }

    public static void registerSessionInfoUpdateListener(String subBiz, SessionInfoUpdateListener listener) {
        KwaiSignalClient.getInstance(subBiz).addSessionInfoUpdateListener(listener);
    }

    /**
     * For each subBiz whose config asks for aggregation, registers a listener on the master's
     * signal client under the key subBiz + masterSubBiz. When the master finishes a session sync,
     * the listener syncs this subBiz's groups and sessions, but only if the master holds its
     * aggregate conversation. Stream errors go to an empty consumer.
     */
    @SuppressLint("CheckResult")
    public static void registerSyncSessionAndGroupListeners(Observable<String> subBizSource) {
        MethodTimer timeLogger = new MethodTimer("MessageSDKClient#registerSyncSessionListeners");
        subBizSource.map(new Function<String, String>() {
            @Override
            public String apply(String subBiz) throws Exception {
                ImClientConfig.ClientConfig clientConfig = MessageSDKClient.getInstance(subBiz).getClientConfig();
                if (clientConfig != null) {
                    final ImClientConfig.SubBizAggregationConfig config = clientConfig.subBizAggregationConfig;
                    if (config != null && config.needAggregate) {
                        KwaiSignalClient.getInstance(config.masterSubBiz).addSyncSessionListener(subBiz + config.masterSubBiz,
                                new KwaiSyncSessionListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onComplete(boolean success, int errorCode) {
                                        try {
                                            // Looks up the conversation with this subBiz as target
                                            // and target type 8 in the master. Without it the
                                            // subBiz is not synced from this callback.
                                            KwaiConversation conversation = MessageClient.get(config.masterSubBiz)
                                                    .getConversation(subBiz, 8);
                                            LogUtils2.warn(timeLogger.toStepString("beforeSyncGroupAndSessionInfo")
                                                    + " subBiz: " + subBiz + " kwaiConversation is null:" + (conversation == null));

                                            if (conversation != null) {
                                                syncGroupAndSessionInfo(subBiz);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils2.error(timeLogger.toErrorString(e) + " getConversation failed");
                                        }


                                    }

                                    @Override
                                    public void onPushStart() {

                                    }
                                });
                    }
                }
                return subBiz;
            }
        }).subscribeOn(KwaiSchedulers.SYNC_CONFIG)
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    /**
     * Adds listener to the shared set without a null check, then registers a sync-session listener
     * under subBiz. That listener forwards start, push start and completion to every listener in
     * the set, not only the one passed here.
     */
    public static void regsiterConnectListener(final String subBiz, final OnKwaiConnectListener listener) {
        sOnKwaiConnectListener.add(listener);
        KwaiSignalClient.getInstance(subBiz).addSyncSessionListener(subBiz, new KwaiSyncSessionListener() {
            @Override
            public void onStart() {
                for (OnKwaiConnectListener listener : sOnKwaiConnectListener) {
                    listener.onSyncConversationStart();
                }
            }

            @Override
            public void onPushStart() {
                for (OnKwaiConnectListener listener : sOnKwaiConnectListener) {
                    listener.onPushSyncConversationStart();
                }
            }

            @Override
            public void onComplete(boolean success, int errorCode) {
                // Drops any delayed sync still pending, since a sync has just finished, and clears
                // the field so pendingAsyncSession can schedule again.
                if (sPendingAsyncSession != null && !sPendingAsyncSession.isDisposed()) {
                    sPendingAsyncSession.dispose();
                }
                sPendingAsyncSession = null;
                for (OnKwaiConnectListener listener : sOnKwaiConnectListener) {
                    listener.onSyncConversationComplete(errorCode);
                }
            }
        });
    }

    @RestrictTo(value = RestrictTo.Scope.LIBRARY)
    public static void removeKwaiIMConnectListener(OnKwaiConnectListener onKwaiConnectListener) {
        sOnKwaiConnectListener.remove(onKwaiConnectListener);
    }

    @BizUnrelated
    public static void removeSendingStatus(long cacheId) {
        SendingKwaiMessageCache.getInstance().remove(cacheId);
    }

    /**
     * Pushes the foreground state to the signal client and heartbeat helper. When entering the
     * foreground and the main config does not disable it, each untagged mounted subBiz is tagged
     * "BackToFront" and all mounted subBiz sync. When entering the background, empty aggregate
     * conversations are deleted. getClientConfig may load the main config from preferences first.
     */
    public static void setAppForegroundStatus(boolean appForeground) {
        LogUtils2.infoTagged(TAG, "setAppForegroundStatus:" + appForeground);
        KwaiSignalClient.getInstance().setAppForegroundStatus(appForeground);
        ConversationUtils.syncSessionIfAppForeground();
        KwaiChannelHeartHelper.getInstance().onAppForegroundChanged(appForeground);
        if (appForeground && !getInstance(null).getClientConfig().disableSessionSyncWhenAppSwitchToForeground) {
            for (String subBiz : sMountSubBizSet) {
                if (StatisticsManager.getInstance(subBiz).getCaseName() == null) {
                    StatisticsManager.getInstance(subBiz).setCaseName("BackToFront");
                    StatisticsManager.getInstance(subBiz).setStartTime(ImStatUtils.getElapsedRealtime());
                }
            }
            handleSyncSessionAndGroup(Observable.fromIterable(sMountSubBizSet));
        }

        if (!appForeground) {
            deleteEmptyAggregateConversation();
        }
    }


    public static void setNeedSyncSessionInAppBackground(boolean needSyncSessionInAppBackground) {
        LogUtils2.debug("MessageSDKClient setNeedSyncSessionInAppBackground:" + needSyncSessionInAppBackground);
        ConversationUtils.setNeedSyncSessionAppBackground(needSyncSessionInAppBackground);
    }

    /**
     * Reports database size once for each mounted subBiz.
     */
    public static void statDBFileSize() {
        for (String subBiz : sMountSubBizSet) {
            StatisticsManager.getInstance(subBiz).reportDbSize();
        }
    }

    /**
     * Runs the three retries together on the IM scheduler. Each retry maps its error to an
     * EmptyResponse, so one failing retry does not stop the follow-up syncs. zip emits only once
     * every source has emitted, so a retry that completes without an item also stops the follow-up
     * syncs.
     */
    @SuppressLint("CheckResult")
    public static void syncGroupAndSessionInfo(String subBiz) {
        MethodTimer timeLogger = new MethodTimer("MessageSDKClient#syncGroupAndSessionInfo");
        String bizKey = BizDispatcher.getStringOrMain(subBiz);
        //检查失败消息
        Observable.zip(
                KwaiRetryManager.getInstance(bizKey).retryDeletingMessages()
                        .onErrorReturn(e -> {
                            LogUtils2.errorWithThrowable(timeLogger.toErrorString(e), e);
                            return new EmptyResponse();
                        }),
                KwaiRetryManager.getInstance(bizKey).retrySendingMessages()
                        .onErrorReturn(e -> {
                            LogUtils2.errorWithThrowable(timeLogger.toErrorString(e), e);
                            return new EmptyResponse();
                        }),
                KwaiRetryManager.getInstance(bizKey).retryMarkConversationsAsRead()
                        .onErrorReturn(e -> {
                            LogUtils2.errorWithThrowable(timeLogger.toErrorString(e), e);
                            return new EmptyResponse();
                        }),
                (EmptyResponse deleMsgResponse,
                 EmptyResponse sendMsgResponse,
                 EmptyResponse markConversationAsReadResponse)
                        -> new EmptyResponse()
        ).onErrorReturn(e -> {
            LogUtils2.errorWithThrowable(timeLogger.toErrorString(e), e);
            return new EmptyResponse();
        })
                .subscribeOn(KwaiSchedulers.IM)
                .map(response -> {
                    BackgroundTasks.execute(() -> {
                        syncUserGroupList(bizKey);
                    });
                    BackgroundTasks.execute(() -> {
                        KwaiMessageManager.getInstance(bizKey).checkReadAndSyncSession();
                    });
                    if (ImFeatureConfig.getInstance().isConversationFolder()) {
                        BackgroundTasks.execute(() -> {
                            KwaiIMManagerInternal.getInstance(bizKey).syncFolders()
                                    .subscribe(response1 -> {
                                            },
                                            e -> LogUtils2.error(e.getMessage()));
                        });
                    }
                    BackgroundTasks.execute(() -> {
                        ConversationTagManager.getInstance(bizKey).syncTags()
                                .subscribe(response1 -> {
                                        },
                                        LogUtils2::errorThrowable);
                    });
                    return new EmptyResponse();
                })
                .subscribe(response -> LogUtils2.debug(timeLogger.toStepString("retry deleting messages successs")),
                        e -> {
                            LogUtils2.errorWithThrowable(timeLogger.toErrorString(e), e);
                        });
    }

    /**
     * Syncs the user's groups and observes the results on the main scheduler. Success and failure
     * are reported with the start time captured below, and every connect listener is told for each
     * emitted result. Errors go to the default group disposer's error consumer.
     */
    @SuppressLint("CheckResult")
    public static void syncUserGroupList(String subBiz) {
        long begin = ImStatUtils.getElapsedRealtime();
        GroupObservables.get(subBiz).syncUserGroups(false)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(throwable -> StatisticsManager.getInstance(subBiz)
                        .reportGroupSyncFailureAsync(true, throwable))
                .doOnComplete(() -> StatisticsManager.getInstance(subBiz)
                        .reportGroupSyncSuccessAsync(true, begin))
                .subscribe(new Consumer<ImInternalResult>() {
                    @Override
                    public void accept(ImInternalResult result) throws Exception {
                        LogUtils2.debugTagged(TAG, "syncUserGroup end");
                        for (OnKwaiConnectListener onKwaiConnectListener : sOnKwaiConnectListener) {
                            onKwaiConnectListener.onSyncUserGroupComplete();
                        }
                    }
                }, KwaiGroupDisposer.getDefaultInstance().buildErrorConsumer((KwaiErrorCallback) null));

        new StringBuilder()
                .append("syncUserGroupList --> cost=")
                .append(ImStatUtils.getElapsedRealtime() - begin);
    }


    public static void unregisterAllEvent(String subBiz) {
        KwaiConversationManager.getInstance(subBiz).unregisterEventBus();
        KwaiSignalClient.getInstance(subBiz).unregisterEventBus();
    }

    public static void unregisterAllKwaiConversationChangeListener(String subBiz) {
        KwaiSignalClient.getInstance(subBiz).removeAllKwaiConversationChangeListener();
    }

    /**
     * Removes the validation listener stored at login and unregisters it. Nothing happens when
     * none was stored for subBiz.
     */
    public static void unregisterConversationValidate(String subBiz) {
        OnSyncSessionListener onSyncSessionListener = sSyncSessionListener.remove(subBiz);
        if (onSyncSessionListener != null) {
            KwaiConversationManager.getInstance(subBiz).unregisterSyncSessionListener(onSyncSessionListener);
        }
    }

    /**
     * Clears the single-slot listener by setting null, matching the set used in the register
     * method.
     */
    public static void unregisterKwaiChannelChangeListener(String subBiz) {
        KwaiSignalClient.getInstance(subBiz).setChannelChangeListener(null);
    }

    public static void unregisterKwaiConversationChangeListener(String subBiz, KwaiConversationChangeListener listener) {
        KwaiSignalClient.getInstance(subBiz).removeKwaiConversationChangeListener(listener);
    }

    public static void unregisterKwaiGroupChangeListener(String subBiz, KwaiGroupChangeListener listener) {
        KwaiSignalClient.getInstance(subBiz).removeKwaiGroupChangeListener(listener);
    }

    public static void unregisterKwaiMessageChangeListener(String subBiz) {
        KwaiSignalClient.getInstance(subBiz).setKwaiMessageChangeListener(null);
    }

    public static void unregisterKwaiTypingStateListener(String subBiz) {
        KwaiSignalClient.getInstance(subBiz).setTypingStateListener(null);
    }

    @BizUnrelated
    public static void unregisterSendStateChangeListener(@Nullable SendAvailableStateChangeListener listener) {
        KwaiSignalClient.getInstance().cancelSendAvailableStateChangeListener(listener);
    }

    public static void unregisterSessionInfoUpdateListener(String subBiz, SessionInfoUpdateListener listener) {
        KwaiSignalClient.getInstance(subBiz).removeSessionInfoUpdateListener(listener);
    }

    public static void userForceReconnect() {
        KwaiSignalClient.getInstance().forceReconnect();
    }


    /**
     * Shared across all subBiz and registered on the default signal client. A change to
     * send-available is logged and then handled on the IM scheduler, where handleSyncInfo runs
     * only if isHandleSyncAvailable allows it. Each update to unavailable increments the relogin
     * counter that connect clears.
     */
    public static final SendAvailableStateChangeListener mSignalStateChangeListener = new SendAvailableStateChangeListener() {
        @Override
        public void onSendAvailableStateChanged(boolean isAvailable) {
            LogUtils2.errorTagged(TAG, "start onSendAvailableStateChanged : " + isAvailable);
            KwaiSchedulers.IM.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    if (isHandleSyncAvailable(isAvailable)) {
                        handleSyncInfo();
                    }
                }
            });
        }

        @Override
        public void onSendAvailableStateUpdated(boolean isAvailable) {
            if (!isAvailable) {
                ConversationUtils.increaseLinkAppBackgroundReloginTimes();
            }
        }
    };

    /**
     * Blocks on the request. The text is returned only for result code 0 with a response present.
     * Any other case, including code 0 with no response, throws MessageException with the result's
     * code and message.
     */
    public static String voiceToText(String url) throws MessageException {
        ImInternalResult imInternalResult = MessageSDKClient.getPacketDataResult(
                KwaiMessageManager.getInstance().voiceToText(url), ImMessage.VoiceToTextResponse.class);
        if (imInternalResult.getResultCode() == 0 && imInternalResult.getResponse() != null) {
            return ((ImMessage.VoiceToTextResponse)imInternalResult.getResponse()).text;
        }
        throw new MessageException(imInternalResult.getResultCode(), imInternalResult.getErrorMsg());
    }


    /**
     * Keeps uids that are non-null, not blank and all digits, and drops any that overflow a long.
     * For ["123", " ", "abc", "99999999999999999999"] only 123 is kept. If none remain, a packet
     * with error code 1004 is returned without a network call.
     */
    public final PacketData fetchUserOnlineStatusCommand(@Size(min = 1L) List<String> uids) {
        PacketData packetData;
        List<ImBasic.User> userList = new ArrayList<>();
        for (String uid : uids) {
            if (uid != null && !TextUtils.isEmpty(uid.trim()) && TextUtils.isDigitsOnly(uid)) {
                try {
                    ImBasic.User user = new ImBasic.User();
                    user.uid = Long.parseLong(uid);
                    user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
                    userList.add(user);
                } catch (NumberFormatException e) {
                    LogUtils2.errorThrowable(e);
                }
            }
        }

        if (CollectionUtils.isEmpty(userList)) {
            packetData = new PacketData();
            packetData.setErrorCode(1004);
            return packetData;
        } else {
            return batchUserOnlineStatusWithResponse(userList);
        }
    }


    /**
     * Returns null when offline. Otherwise it sends one blocking request for all users through
     * this instance's subBiz.
     */
    public final PacketData batchUserOnlineStatusWithResponse(@Size(min = 1L) List<ImBasic.User> users) {
        if (!NetworkUtils.isNetworkConnected(GlobalData.app())) {
            return null;
        }
        ImProfile.ProfileBatchOnlineTimeRequest request = new ImProfile.ProfileBatchOnlineTimeRequest();
        request.user = users.toArray(new ImBasic.User[users.size()]);
        PacketData packetData = new PacketData();
        packetData.setCommand("Profile.BatchOnlineTime");
        packetData.setData(MessageNano.toByteArray(request));
        return KwaiSignalManager.getInstance(mSubBiz).sendSync(packetData.getCommand(), packetData.getData());
    }

    /**
     * Uses 20000 unless a loaded config has a positive threshold. It reads mClientConfig directly
     * and does not load it.
     */
    public int getBusinessErrorCodeLowerThreshold() {
        int lowerBoundary = 20000;
        if (mClientConfig != null) {
            int configLowerBoundary = mClientConfig.businessErrorCodeLowerThreshold;
            if (configLowerBoundary > 0) {
                lowerBoundary = configLowerBoundary;
            }
        }
        return lowerBoundary;
    }

    /**
     * Loads from preferences on first use. loadLocalConfig ends by assigning mClientConfig, which
     * is why the result is not null once that load completes.
     */
    @NonNull
    public ImClientConfig.ClientConfig getClientConfig() {
        if (null == mClientConfig) {
            loadLocalConfig(obtainClientConfigSp());
        }
        return mClientConfig;
    }

    /**
     * Reads mClientConfig without loading it, so it returns DEFAULT_RATIO until a config exists.
     * The network-flow getter below follows the same rule.
     */
    public float getCommandSampleRatio() {
        if (mClientConfig != null) {
            ImClientConfig.ClientStatisticalDataConfig dataConfig = mClientConfig.clientStatisticalDataConfig;
            if (dataConfig != null) {
                return (float)dataConfig.cmdDataReportSampleRate;
            }
        }
        return DEFAULT_RATIO;
    }

    public float getNetworkFlowCostReportSampleRatio() {
        if (mClientConfig != null) {
            ImClientConfig.ClientStatisticalDataConfig dataConfig = mClientConfig.clientStatisticalDataConfig;
            if (dataConfig != null) {
                return (float)dataConfig.networkFlowCostReportSampleRate;
            }
        }
        return DEFAULT_RATIO;
    }

    /**
     * Uses the configured value only when it is positive, otherwise 10000; the resource timeout
     * below follows the same rule with 60000.
     */
    public int getNormalMsgSendTimeoutMs() {
        if (mClientConfig != null) {
            ImClientConfig.ClientStatisticalDataConfig statisticalDataConfig = mClientConfig.clientStatisticalDataConfig;
            if (statisticalDataConfig != null) {
                int timeout = statisticalDataConfig.normalMsgSendTimeoutMs;
                if (timeout > 0) {
                    return timeout;
                }
            }
        }
        return 10000;
    }

    public int getResourceMsgSendTimeoutMs() {
        if (mClientConfig != null) {
            ImClientConfig.ClientStatisticalDataConfig statisticalDataConfig = mClientConfig.clientStatisticalDataConfig;
            if (statisticalDataConfig != null) {
                int timeout = statisticalDataConfig.resourceMsgSendTimeoutMs;
                if (timeout > 0) {
                    return timeout;
                }
            }
        }
        return 60000;
    }

    /**
     * Reads the stored SDK and config versions and asks needUpdateConfig whether to fetch. A fetch
     * sends the local version. A newer server version is saved and applied; otherwise the stored
     * config is reloaded into memory. With local 5 and server 7 the config is updated; with server
     * 5 it is reloaded. The loaded sample rates are then pushed into the link client. A null or
     * unparsable response is reported as an error.
     */
    @WorkerThread
    public final void initConfig(String clientConfigVersion) {
        final SharedPreferences sp = obtainClientConfigSp();
        int localSdkVersion = sp.getInt("SDK_VERSION", 0);
        int localVersion = sp.getInt("VERSION", 0);
        // When the stored SDK_VERSION is missing (0) or below the value that updateLocalConfig
        // writes, the stored config version is treated as 0, so the server sends a full config.
        if (11081005 > localSdkVersion) {
            localVersion = 0;
        }
        LogUtils2.debugTagged(TAG, "local sp version:" + localVersion);
        // Returning here leaves mClientConfig as it is. getClientConfig will still load the stored
        // config when it is first needed.
        if (!needUpdateConfig(clientConfigVersion, localVersion, "imcClientConfigVersionInfo")) {
            return;
        }
        final long begin = ImStatUtils.getElapsedRealtime();
        LogUtils2.infoTagged(TAG, "fetch clientConfig localVersion:" + localVersion);
        PacketData resPacketData = getClientConfigWithResponseCommand(mSubBiz, localVersion);
        if (resPacketData != null) {
            try {
                ImClientConfig.ClientConfigGetResponse response = ImClientConfig.ClientConfigGetResponse.parseFrom(
                        resPacketData.getData());
                if (response.version > localVersion) {
                    updateLocalConfig(sp, response.clientConfig, response.version);
                    StatisticsManager.getInstance(mSubBiz).reportClientConfigSync(response.version,
                            1, begin);
                } else {
                    loadLocalConfig(sp);
                    StatisticsManager.getInstance(mSubBiz).reportClientConfigSync(response.version,
                            0, begin);
                }
                // update sample
                if (null != mClientConfig && null != mClientConfig.clientStatisticalDataConfig) {
                    KwaiSignalManager.getInstance().getKwaiLinkClient()
                            .setCommandSampleRatio((float)mClientConfig.clientStatisticalDataConfig.cmdDataReportSampleRate);
                    KwaiSignalManager.getInstance().getKwaiLinkClient().setNetworkFlowCostSampleRate(
                            (float)mClientConfig.clientStatisticalDataConfig.networkFlowCostReportSampleRate);
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
                StatisticsManager.getInstance(mSubBiz).reportClientConfigSyncError(e);
            }
        } else {
            LogUtils2.errorTagged(TAG, "fetch clientConfig response is null");
            StatisticsManager.getInstance(mSubBiz).reportClientConfigSyncError(
                    new KwaiIMException(-1, "sync client config get null"));
        }

    }

    @RestrictTo(value = RestrictTo.Scope.LIBRARY)
    @VisibleForTesting
    public boolean isHitConfigUpdate(@NonNull ConfigVersionInfo configVersionInfo, long currentTimestamp) {
        // Duration is in minutes, given how p is computed below. For duration 60 and elapsed
        // 1,800,000 ms, p = 1800000 / 1000 / 60 / 60 = 0.5, a 50% chance. Once elapsed reaches 60
        // minutes p is at least 1, and since nextDouble is below 1 every device updates.
        long elapsed = currentTimestamp - configVersionInfo.getValidTimestamp();

        if (configVersionInfo.getDuration() < 0) {
            //如果 duration 小于0, 则直接更新服务器配置
            return true;
        } else if (configVersionInfo.getDuration() == 0) {
            //如果 duration 等于0, 且当前时间大于生效时间, 直接更新服务器配置
            return elapsed > 0;
        } else {
            if (elapsed >= 0) {
                //配置生效, 根据配置时长和版本下发机器数决定是否拉取, 防止超量
                Random rand = new Random();
                //取随机数
                double v = rand.nextDouble();
                //计算更新几率, (currentTimestamp - validTimestamp) / 1000 / 60 / duration = 总机器更新占比比例
                double p = elapsed * 1d / 1000d
                        / 60 / configVersionInfo.getDuration();
                LogUtils2.debugTagged(TAG, "isHitConfigUpdate random = " + v + " hitPercent = " + p);
                return v < p;
            } else {
                //未生效, 不需要更新
                return false;
            }
        }
    }

    /**
     * Builds a fresh config from preferences with defaults and assigns mClientConfig only at the
     * end, so readers see either the old or the complete new object. Keys read through
     * getPositiveIntForSharedPreferences replace non-positive values, while raw getInt keys keep a
     * stored 0. The method is synchronized, so concurrent loads do not interleave.
     */
    @WorkerThread
    public final synchronized void loadLocalConfig(SharedPreferences sp) {
        final ImClientConfig.ClientConfig tmp = new ImClientConfig.ClientConfig();
        tmp.fetchUserStatusInterval = getPositiveIntForSharedPreferences(sp,
                "USER_STATUS_INTERVAL", 0);
        tmp.channelUserHeartbeatInterval = getPositiveIntForSharedPreferences(sp,
                "CHANNEL_USER_HEARTBEAT_INTERVAL", 180);
        tmp.networkQualityDetectionConfig = new ImClientConfig.NetworkQualityDetectionConfig();
        tmp.networkQualityDetectionConfig.detectionIntervalSec = getPositiveIntForSharedPreferences(sp,
                "DETECT_NETWORK_QUALITY_INTERVAL", 3);
        tmp.inputtingTipDisplayInterval =
                getPositiveIntForSharedPreferences(sp, "INPUTTING_TIP_DISPLAY_INTERVAL",
                        3);
        tmp.resourceUploadingDomain = sp.getString("FILE_RESOURCE_HOST", null);
        tmp.ktpFileLenThreshold = sp.getInt("UPLOAD_BY_KTP_THRESHOLD", 0);
        tmp.ktpUploadingDomain = sp.getString("KTP_UPLOAD_DOMAIN", null);
        tmp.clientSyncMinIntervalMs = sp.getInt("CLIENT_SYNC_MIN_MS", 0);
        tmp.downloadFileMaxLenPerRequest
                = sp.getInt("DOWNLOAD_FILE_MAX_LEN_PER_REQUEST",
                10485760);

        tmp.clientStatisticalDataConfig = new ImClientConfig.ClientStatisticalDataConfig();
        tmp.clientStatisticalDataConfig.cmdDataReportSampleRate =
                sp.getFloat("CMD_DATA_REPORT_SAMPLE_RATE", DEFAULT_RATIO);
        tmp.clientStatisticalDataConfig.networkFlowCostReportSampleRate =
                sp.getFloat("NETWORK_FLOW_COST_REPORT_SAMPLE_RATE", DEFAULT_RATIO);
        tmp.clientTraceLogSampleRate = sp.getFloat(
                "CLIENT_TRACE_LOG_SAMPLE_RATE", DEFAULT_CLIENT_TRACE_LOG_RATIO);
        tmp.clientStatisticalDataConfig.normalMsgSendTimeoutMs = sp.getInt(
                "normalMsgSendTimeoutMs", 10000);
        tmp.clientStatisticalDataConfig.resourceMsgSendTimeoutMs = sp.getInt(
                "resourceMsgSendTimeoutMs", 60000);

        tmp.subBizAggregationConfig = new ImClientConfig.SubBizAggregationConfig();
        tmp.subBizAggregationConfig.categoryId = sp.getInt("SUB_BIZ_AGGREGATION_CONFIG_CATEGORY_ID", 0);
        // Without a stored master, the master falls back to the main business key.
        tmp.subBizAggregationConfig.masterSubBiz = sp.getString("SUB_BIZ_AGGREGATION_CONFIG_MASTER_SUB_BIZ", BizDispatcher.getStringOrMain(null));
        tmp.subBizAggregationConfig.needAggregate = sp.getBoolean("SUB_BIZ_AGGREGATION_CONFIG_NEED_AGGREGATE", false);

        tmp.countVisibleMessageThreshold = getPositiveIntForSharedPreferences(sp,
                "COUNT_VISIBLE_MESSAGE_THRESHOLD", 100);
        tmp.disableSessionSyncWhenAppSwitchToForeground
                = sp.getBoolean("DISABLE_SYNC_SESSION_WHEN_APP_SWITCH_TO_FOREGROUND", false);

        tmp.maxMessagesPreloadAfterSessionSync = sp.getInt("MAX_PRELOAD_MESSAGE_COUNT", 20);
        tmp.maxSessionsNeedPreloadMessageAfterSessionSync = sp.getInt("MAX_PRELOAD_SESSION_COUNT", 20);
        // The proto's own default is the fallback, so an absent key leaves that field unchanged.
        tmp.maxSessionCountForValidate = sp.getInt("maxSessionCountForValidate", tmp.maxSessionCountForValidate);
        tmp.autoRetryMaxInterval = sp.getInt("AUTO_RETRY_MAX_INTERVAL",
                7200);
        tmp.autoRetryMaxTimes = sp.getInt("AUTO_RETRY_MAX_TIMES",
                10);
        tmp.businessErrorCodeLowerThreshold = sp.getInt("BUSINESS_ERROR_CODE_LOWER_THRESHOLD",
                20000);

        tmp.messageAttachmentIntervalThreshold = sp.getLong("MESSAGE_ATTACHMENT_INTERVAL_THRESHOLD",
                172800L);
        tmp.messageAttachmentGetCount = sp.getInt("MESSAGE_ATTACHMENT_GET_COUNT",
                50);
        // updateLocalConfig stores the domains as a JSON array. A parse failure is logged and
        // leaves cdnDomain at its proto default.
        if (!TextUtils.isEmpty(sp.getString("CDN_DOMAIN", null))) {
            try {
                tmp.cdnDomain = JsonUtils.fromJson(sp.getString("CDN_DOMAIN", ""), String[].class);
            } catch (Exception e) {
                LogUtils2.error("get CDN_DOMAIN fromJson fail :" + sp.getString(
                        "CDN_DOMAIN", "") + " errorMsg: " + e.getMessage());
            }
        }
        tmp.uploadUseCdnConfig = new ImClientConfig.UploadUseCdnConfig();
        tmp.uploadUseCdnConfig.single = sp.getBoolean("UPLOAD_USE_CDN_SINGLE", false);
        tmp.uploadUseCdnConfig.group = sp.getBoolean("UPLOAD_USE_CDN_GROUP", false);
        tmp.uploadUseCdnConfig.publicGroup = sp.getBoolean("UPLOAD_USE_CDN_PUBLIC_GROUP", false);
        tmp.uploadUseCdnConfig.channel = sp.getBoolean("UPLOAD_USE_CDN_CHANNEL", false);

        tmp.voiceCallTimeoutInterval = sp.getInt(
                "VOICE_CALL_TIMEOUT_INTERVAL", 60);
        tmp.voiceCallHeartbeatInterval = sp.getInt(
                "VOICE_CALL_HEART_BEAT_INTERVAL", 10);
        tmp.sessionDeletionNotOverAllDevice = sp.getBoolean(
                "SESSION_DELETION_NOT_OVERALL_DEVICE", false);

        // Parsed the same way as the CDN domains, as a JSON int array. An empty string or a parse
        // failure leaves the field at its default.
        String unsupportedCommandType = sp.getString("SUBBIZ_UNSUPPORTED_COMMAND_TYPES", "");
        if (!TextUtils.isEmpty(unsupportedCommandType)) {
            try {
                tmp.unsupportedCapabilities = JsonUtils.fromJson(unsupportedCommandType, int[].class);
            } catch (Exception e) {
                LogUtils2.error("get unsupportedCapabilities fromJson fail :" + unsupportedCommandType + " errorMsg: " + e.getMessage());
            }
        }
        mClientConfig = tmp;
        ClientConfigProvider.getInstance(mSubBiz).setConfig(tmp);
    }

    /**
     * 检查当前配置版本信息是否需要更新
     * @param clientConfigVersion 服务器下发的配置version 字段
     * @param localVersion 本地版本号
     * @param key 配置版本信息在 config 中的键
     */
    @RestrictTo(value = RestrictTo.Scope.LIBRARY)
    public boolean needUpdateConfig(String clientConfigVersion, int localVersion, String key) {

        // With the optimization off, every call fetches and the version JSON is ignored.
        if (!ImFeatureConfig.getInstance().isSyncConfigOptimize()) {
            LogUtils2.debugTagged(TAG, "needUpdateConfig enableSyncConfigOptimize is false");
            return true;
        }

        if (TextUtils.isEmpty(clientConfigVersion)) {
            LogUtils2.errorTagged(TAG, "needUpdateConfig config is empty");
            return true;
        }
        Map<String, ConfigVersionInfo> configVersionInfoMap = null;
        try {
            // Expects the value under key inside the "config" object to be JSON for a map from
            // subBiz to version info. Any parse failure leaves the map null, and the method then
            // fetches.
            JSONObject jsonObject = new JSONObject(clientConfigVersion);
            String configVersionInfoString = jsonObject.getJSONObject("config").getString(key);
            configVersionInfoMap = new Gson().fromJson(configVersionInfoString,
                    new TypeToken<HashMap<String/*subBiz*/, ConfigVersionInfo>>() {
                    }.getType());
        } catch (Exception e) {
            LogUtils2.errorTaggedThrowable(TAG, "needUpdateConfig parse ConfigVersionInfo failed ", e);
        }

        if (configVersionInfoMap == null) {
            LogUtils2.errorTagged(TAG, "needUpdateConfig configVersionInfoMap is null");
            return true;
        }

        // Entry "0" is the fallback. A non-main subBiz uses its own entry when present.
        ConfigVersionInfo configVersionInfo = configVersionInfoMap.get("0");
        if (!BizDispatcher.isMainBiz(mSubBiz)) {
            configVersionInfo = configVersionInfoMap.get(mSubBiz) != null ? configVersionInfoMap.get(mSubBiz) : configVersionInfo;
        }

        if (configVersionInfo == null) {
            LogUtils2.errorTagged(TAG, "needUpdateConfig configVersionInfo is null");
            return true;
        }

        LogUtils2.infoTagged(TAG, String.format(Locale.US, "needUpdateConfig localVersion= %d, serverVersion= %d, " +
                        "validTime= %d, duration = %d",
                localVersion, configVersionInfo.getVersion(), configVersionInfo.getValidTimestamp(), configVersionInfo.getDuration()));
        // A fetch needs both a newer version for localVersion and a hit in the timed rollout.
        if (configVersionInfo.versionUpdate(localVersion)) {
            if (isHitConfigUpdate(configVersionInfo, System.currentTimeMillis())) {
                LogUtils2.infoTagged(TAG, "needUpdateConfig hit subBiz = " + mSubBiz);
                return true;
            }
        }
        return false;
    }

    private static final String CONFIG_SP_KEY = "IMSDK_PREFERENCE";

    /**
     * The file name joins the prefix from the client user info, the constant and mSubBiz, so each
     * subBiz keeps its config in its own file.
     */
    public final SharedPreferences obtainClientConfigSp() {
        String prefName = KwaiSignalManager.getInstance().getClientUserInfo().getEnvPrefix() + CONFIG_SP_KEY + mSubBiz;
        return PrefsHelper.getPrefs(a_2.d().g(), prefName,
                Context.MODE_PRIVATE);
    }


    /**
     * Up to 50 uids use one request, and failure returns the packet's error code, or 1007 when the
     * packet is null, with a null list. Larger lists are split into chunks and failed chunks are
     * skipped: if one of three chunks fails, the code is still 0 with statuses from the other two.
     * The code stays 1007 only if every chunk fails. A parse failure still counts as success with
     * fewer statuses.
     */
    public OnlineStatusResult pullOnlineStatus(@Size(min = 1L) List<String> uids) {
        if (uids.size() <= MAX_ONLINE_STATUS_UIDS_NUM) {
            PacketData packetData = fetchUserOnlineStatusCommand(uids);
            if (packetData != null && packetData.getData() != null && packetData.getErrorCode() == 0) {
                List<ImProfile.UserOnlineStatus> response = new ArrayList<>();
                try {
                    ImProfile.ProfileBatchOnlineTimeResponse userOnlineStatusList
                            = ImProfile.ProfileBatchOnlineTimeResponse.parseFrom(packetData.getData());
                    for (ImProfile.UserOnlineStatus userOnlineStatus : userOnlineStatusList.userOnlineStatus) {
                        if (userOnlineStatus != null) {
                            response.add(userOnlineStatus);
                        }
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    LogUtils2.errorThrowable(e);
                }
                return new OnlineStatusResult(0, response);
            } else {
                return new OnlineStatusResult(packetData == null ? 1007
                        : packetData.getErrorCode(), null);
            }
        } else {
            List<List<String>> splitUidsGroup = CollectionUtils.splitListToMultiList(uids,
                    MAX_ONLINE_STATUS_UIDS_NUM);
            List<ImProfile.UserOnlineStatus> response = new ArrayList<>();
            int code = 1007;
            for (List<String> partUids : splitUidsGroup) {
                PacketData packetData = fetchUserOnlineStatusCommand(partUids);
                if (packetData != null && packetData.getData() != null && packetData.getErrorCode() == 0) {
                    code = 0;
                    try {
                        ImProfile.ProfileBatchOnlineTimeResponse userOnlineStatusList
                                = ImProfile.ProfileBatchOnlineTimeResponse.parseFrom(packetData.getData());
                        for (ImProfile.UserOnlineStatus userOnlineStatus : userOnlineStatusList.userOnlineStatus) {
                            if (userOnlineStatus != null) {
                                response.add(userOnlineStatus);
                            }
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        LogUtils2.errorThrowable(e);
                    }
                }
            }
            return new OnlineStatusResult(code, response);
        }

    }


    /**
     * Lets tests set the throttling flag directly, in either direction.
     */
    @VisibleForTesting
    public void setConversationValidateRequestThrottling(boolean isConversationValidateRequestThrottling) {
        this.isConversationValidateRequestThrottling = isConversationValidateRequestThrottling;
    }

    /**
     * Publishes the new config to the provider and the field before persisting, so callers see it
     * even before apply finishes writing. Writing SDK_VERSION lets initConfig trust VERSION next
     * time. When a guard below fails, that key is left untouched, so an earlier stored value stays
     * and loadLocalConfig reads it back.
     */
    public final void updateLocalConfig(SharedPreferences sp, ImClientConfig.ClientConfig config, int version) {

        ClientConfigProvider.getInstance(mSubBiz).setConfig(config);
        mClientConfig = config;

        SharedPreferences.Editor editor = sp.edit()
                .putInt("USER_STATUS_INTERVAL", mClientConfig.fetchUserStatusInterval)
                .putInt("CHANNEL_USER_HEARTBEAT_INTERVAL", mClientConfig.channelUserHeartbeatInterval)
                .putInt("INPUTTING_TIP_DISPLAY_INTERVAL", mClientConfig.inputtingTipDisplayInterval)
                .putInt("UPLOAD_BY_KTP_THRESHOLD", mClientConfig.ktpFileLenThreshold)
                .putInt("VERSION", version)
                .putInt("CLIENT_SYNC_MIN_MS", mClientConfig.clientSyncMinIntervalMs)
                .putInt("DOWNLOAD_FILE_MAX_LEN_PER_REQUEST",
                        mClientConfig.downloadFileMaxLenPerRequest)
                .putInt("COUNT_VISIBLE_MESSAGE_THRESHOLD", mClientConfig.countVisibleMessageThreshold)
                .putBoolean("DISABLE_SYNC_SESSION_WHEN_APP_SWITCH_TO_FOREGROUND",
                        mClientConfig.disableSessionSyncWhenAppSwitchToForeground)
                .putInt("MAX_PRELOAD_MESSAGE_COUNT", mClientConfig.maxMessagesPreloadAfterSessionSync)
                .putInt("MAX_PRELOAD_SESSION_COUNT",
                        mClientConfig.maxSessionsNeedPreloadMessageAfterSessionSync)
                .putInt("AUTO_RETRY_MAX_INTERVAL", mClientConfig.autoRetryMaxInterval)
                .putInt("AUTO_RETRY_MAX_TIMES", mClientConfig.autoRetryMaxTimes)
                .putInt("BUSINESS_ERROR_CODE_LOWER_THRESHOLD",
                        mClientConfig.businessErrorCodeLowerThreshold)
                .putLong("MESSAGE_ATTACHMENT_INTERVAL_THRESHOLD", mClientConfig.messageAttachmentIntervalThreshold)
                .putInt("MESSAGE_ATTACHMENT_GET_COUNT", mClientConfig.messageAttachmentGetCount)
                .putInt("VOICE_CALL_HEART_BEAT_INTERVAL",
                        mClientConfig.voiceCallHeartbeatInterval)
                .putInt("VOICE_CALL_TIMEOUT_INTERVAL",
                        mClientConfig.voiceCallTimeoutInterval)
                .putString("CDN_DOMAIN", JsonUtils.toJson(mClientConfig.cdnDomain))
                .putBoolean("SESSION_DELETION_NOT_OVERALL_DEVICE",
                        mClientConfig.sessionDeletionNotOverAllDevice)
                .putFloat("CLIENT_TRACE_LOG_SAMPLE_RATE", (float)config.clientTraceLogSampleRate)
                .putInt("SDK_VERSION", 11081005)
                .putInt("maxSessionCountForValidate", config.maxSessionCountForValidate);

        // Only a host that StringUtils.validDomain accepts is stored. Otherwise FILE_RESOURCE_HOST
        // keeps whatever value it held before.
        if (StringUtils.validDomain(mClientConfig.resourceUploadingDomain, true)) {
            editor.putString("FILE_RESOURCE_HOST", mClientConfig.resourceUploadingDomain);
        }
        if (!TextUtils.isEmpty(mClientConfig.ktpUploadingDomain)) {
            editor.putString("KTP_UPLOAD_DOMAIN", mClientConfig.ktpUploadingDomain);
        }
        if (mClientConfig.networkQualityDetectionConfig != null) {
            editor.putInt("DETECT_NETWORK_QUALITY_INTERVAL",
                    mClientConfig.networkQualityDetectionConfig.detectionIntervalSec);
        }
        if (mClientConfig.clientStatisticalDataConfig != null) {
            editor.putFloat("CMD_DATA_REPORT_SAMPLE_RATE",
                    (float)mClientConfig.clientStatisticalDataConfig.cmdDataReportSampleRate);
            editor.putFloat("NETWORK_FLOW_COST_REPORT_SAMPLE_RATE",
                    (float)mClientConfig.clientStatisticalDataConfig.networkFlowCostReportSampleRate);
            editor.putInt("normalMsgSendTimeoutMs",
                    mClientConfig.clientStatisticalDataConfig.normalMsgSendTimeoutMs);
            editor.putInt("resourceMsgSendTimeoutMs",
                    mClientConfig.clientStatisticalDataConfig.resourceMsgSendTimeoutMs);
        }

        if (mClientConfig.subBizAggregationConfig != null) {
            editor.putBoolean("SUB_BIZ_AGGREGATION_CONFIG_NEED_AGGREGATE",
                    mClientConfig.subBizAggregationConfig.needAggregate);
            editor.putInt("SUB_BIZ_AGGREGATION_CONFIG_CATEGORY_ID",
                    mClientConfig.subBizAggregationConfig.categoryId);
            editor.putString("SUB_BIZ_AGGREGATION_CONFIG_MASTER_SUB_BIZ",
                    mClientConfig.subBizAggregationConfig.masterSubBiz);
        }

        if (mClientConfig.uploadUseCdnConfig != null) {
            editor.putBoolean("UPLOAD_USE_CDN_SINGLE", mClientConfig.uploadUseCdnConfig.single);
            editor.putBoolean("UPLOAD_USE_CDN_GROUP", mClientConfig.uploadUseCdnConfig.group);
            editor.putBoolean("UPLOAD_USE_CDN_PUBLIC_GROUP", mClientConfig.uploadUseCdnConfig.publicGroup);
            editor.putBoolean("UPLOAD_USE_CDN_CHANNEL", mClientConfig.uploadUseCdnConfig.channel);
        }

        if (!CollectionUtils.isEmpty(mClientConfig.unsupportedCapabilities)) {
            editor.putString("SUBBIZ_UNSUPPORTED_COMMAND_TYPES", JsonUtils.toJson(mClientConfig.unsupportedCapabilities));
        }

        editor.apply();
        new StringBuilder()
                .append("updated config:")
                .append(mClientConfig)
                .append(": ver. ")
                .append(version);
    }



    /**
     * Registers a listener that runs getConversationValidateResult after every session sync
     * completes, whether or not it succeeded; canValidateConversation still gates each request.
     * The listener is stored in sSyncSessionListener so unregisterConversationValidate can remove
     * it.
     */
    public static void handleConversationValidateResult(String subBiz) {
        OnSyncSessionListener onSyncSessionListener = new OnSyncSessionListener() {

            @Override
            public void onStart(long timestamp) {
            }

            @Override
            public void onComplete(long timestamp, boolean success, int errorCode) {
                MessageSDKClient.getConversationValidateResult(subBiz);
            }

            @Override
            public void onConversationUpdate(int type, List<KwaiConversation> conversations, List<KwaiConversation> deletedConversationList) {
            }
        };

        sSyncSessionListener.put(subBiz, onSyncSessionListener);
        KwaiConversationManager.getInstance(subBiz).registerSyncSessionListener(onSyncSessionListener);
    }


}
